// Stand-in for Minecraft's ChunkRegion: the world as seen while one chunk is populated.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3233 implements class_5281 {
    private final class_3218 world;
    private final class_2791 chunk;

    public class_3233(class_3218 world, class_2791 chunk) {
        this.world = world;
        this.chunk = chunk;
    }

    public class_1923 method_33561() { return chunk.method_12004(); }

    @Override public class_3218 method_8410() { return world; }

    @Override public long method_8412() { return world.method_8412(); }

    @Override public class_2680 method_8320(class_2338 pos) { return world.method_8320(pos); }

    @Override public class_2586 method_8321(class_2338 pos) { return world.method_8321(pos); }

    @Override public int method_31607() { return world.method_31607(); }

    @Override public int method_31605() { return world.method_31605(); }

    @Override public boolean method_8608() { return false; }

    @Override public class_6880<class_1959> method_23753(class_2338 pos) { return world.method_23753(pos); }

    @Override public int method_8624(class_2902.class_2903 heightmap, int x, int z) { return world.method_8624(heightmap, x, z); }

    /**
     * Writes straight to the world with no check that pos lies in the region's chunks, unlike
     * Minecraft's ChunkRegion.
     */
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return world.method_8652(pos, state, flags); }

    @Override public boolean method_8649(class_1297 entity) { return world.method_8649(entity); }

    @Override public class_5819 method_8409() { return world.method_8409(); }

    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        world.method_8396(except, pos, sound, category, volume, pitch);
    }

    @Override public MinecraftServer method_8503() { return world.method_8503(); }
}
