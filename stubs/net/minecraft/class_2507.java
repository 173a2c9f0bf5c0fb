// Stand-in for Minecraft's NbtIo: reads gzipped binary NBT.
package net.minecraft;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class class_2507 {
    public static class_2487 method_10629(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new GZIPInputStream(stream));
        // Root type unchecked; Minecraft throws unless the root is a compound.
        in.readByte();
        in.readUTF();
        return (class_2487) read(in, 10);
    }

    private static Object read(DataInputStream in, int type) throws IOException {
        switch (type) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 9: {
                int elementType = in.readByte();
                int size = in.readInt();
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) list.add(read(in, elementType));
                return list;
            }
            case 10: {
                class_2487 compound = new class_2487();
                for (int t = in.readByte(); t != 0; t = in.readByte()) compound.values.put(in.readUTF(), read(in, t));
                return compound;
            }
            case 7: case 11: case 12: {
                int size = in.readInt();
                // Every array tag becomes long[] here; Minecraft keeps byte, int and long arrays
                // apart.
                long[] array = new long[size];
                for (int i = 0; i < size; i++) array[i] = type == 7 ? in.readByte() : type == 11 ? in.readInt() : in.readLong();
                return array;
            }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
