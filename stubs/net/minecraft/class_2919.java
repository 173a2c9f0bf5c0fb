// Stand-in for Minecraft's ChunkRandom.
package net.minecraft;

public class class_2919 extends class_5820 {
    public class_2919(class_5819 base) {
        super(base.method_43055());
    }

    public long method_12661(long worldSeed, int blockX, int blockZ) {
        method_43052(worldSeed);
        long seed = blockX * (method_43055() | 1L) + blockZ * (method_43055() | 1L) ^ worldSeed;
        method_43052(seed);
        return seed;
    }
}
