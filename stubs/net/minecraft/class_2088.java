// Stand-in for Minecraft's FixedBiomeSource: one biome everywhere (the host's flat Overworld).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

public class class_2088 extends class_1966 {
    private final class_6880<class_1959> biome;

    public class_2088(class_6880<class_1959> biome) {
        this.biome = biome;
    }

    /**
     * Lacks Minecraft's "biome" field, so the source encodes as a bare biome id.
     */
    @Override protected Codec<? extends class_1966> method_28442() { return class_1959.field_24677.xmap(class_2088::new, source -> source.biome); }

    @Override protected Stream<class_6880<class_1959>> method_49494() { return Stream.of(biome); }

    @Override public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) { return biome; }
}
