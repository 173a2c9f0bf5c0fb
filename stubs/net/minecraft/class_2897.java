// Stand-in for Minecraft's FlatChunkGenerator: the host's plain Overworld (bedrock, two dirt, grass at y -61).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_2897 extends class_2794 {
    private static final int BOTTOM = -64;
    private final class_2680[] layers = {class_2246.field_9987.method_9564(), class_2246.field_10566.method_9564(),
            class_2246.field_10566.method_9564(), class_2246.field_10219.method_9564()};

    /**
     * Layers are fixed here; Minecraft's FlatChunkGenerator takes them from a config it is given.
     */
    public class_2897(class_1966 biomeSource) {
        super(biomeSource);
    }

    @Override @SuppressWarnings("unchecked")
    protected Codec<? extends class_2794> method_28506() {
        // Serializes only the biome source, where Minecraft's codec holds the flat config.
        return ((Codec<class_1966>) method_12098().method_28442()).xmap(class_2897::new, gen -> gen.field_12761);
    }

    @Override public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {
    }

    @Override public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
    }

    @Override public void method_12107(class_3233 region) {
        class_1923 pos = region.method_33561();
        class_2919 random = new class_2919(new class_5820(class_6673.method_39001()));
        random.method_12661(region.method_8412(), pos.method_8326(), pos.method_8328());
        class_1948.method_8661(region, region.method_23753(pos.method_8323()), pos, random);
    }

    /**
     * Heightmaps are not updated here, as Minecraft's generator does.
     */
    @Override public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 0; y < layers.length; y++) {
                    chunk.method_12010(pos.method_10103(chunk.method_12004().method_8326() + x, BOTTOM + y, chunk.method_12004().method_8328() + z), layers[y], false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    @Override public int method_12104() { return 384; }

    @Override public int method_16398() { return -63; }

    @Override public int method_33730() { return BOTTOM; }

    @Override public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) { return BOTTOM + layers.length; }

    @Override public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) { return new class_4966(BOTTOM, layers); }

    @Override public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
    }
}
