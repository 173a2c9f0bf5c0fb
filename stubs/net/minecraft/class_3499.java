// Stand-in for Minecraft's StructureTemplate: its size, palette and blocks, pasted as they are.
package net.minecraft;

public class class_3499 {
    private final class_2487 nbt;

    class_3499(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_2382 method_15160() {
        class_2499 size = nbt.method_10554("size", 3);
        return new class_2382((Integer) size.get(0), (Integer) size.get(1), (Integer) size.get(2));
    }

    /**
     * Ignores pivot, rotation, mirror and palette properties, placing each block's default state;
     * Minecraft applies them and also places block entities.
     */
    public boolean method_15172(class_5425 world, class_2338 pos, class_2338 pivot, class_3492 placementData, class_5819 random, int flags) {
        class_2499 palette = nbt.method_10554("palette", 10);
        class_2499 blocks = nbt.method_10554("blocks", 10);
        for (int i = 0; i < blocks.size(); i++) {
            class_2499 at = blocks.method_10602(i).method_10554("pos", 3);
            String name = palette.method_10602(blocks.method_10602(i).method_10550("state")).method_10558("Name");
            class_2248 block = class_7923.field_41175.method_10223(new class_2960(name));
            if (block == null) return false;
            world.method_8652(pos.method_10069((Integer) at.get(0), (Integer) at.get(1), (Integer) at.get(2)), block.method_9564(), flags);
        }
        return !blocks.isEmpty();
    }
}
