// Stand-in for Minecraft's PacketByteBuf: hands on to a netty buffer, with Minecraft's VarInt.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public class_2540 writeFloat(float value) {
        parent.writeFloat(value);
        return this;
    }

    public float readFloat() { return parent.readFloat(); }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            parent.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        parent.writeByte(value);
        return this;
    }

    /**
     * No five-byte limit here; Minecraft throws on a longer VarInt.
     */
    public int method_10816() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = parent.readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return value;
    }
}
