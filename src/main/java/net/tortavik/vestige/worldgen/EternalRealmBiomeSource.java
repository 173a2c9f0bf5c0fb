/*
 * Picks biomes for the realm by horizontal distance from the origin alone: cells within radius
 * blocks get the plains biome, all others the hallway biome, and height and climate noise are
 * ignored. The codec reads both biomes and the radius from data, defaulting radius to 1000.
 */
package net.tortavik.vestige.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

public class EternalRealmBiomeSource extends class_1966 {

    public static final Codec<EternalRealmBiomeSource> CODEC = RecordCodecBuilder.create(instance -> 
        instance.group(
            class_1959.field_24677.fieldOf("plains_biome").forGetter(source -> source.plainsBiome),
            class_1959.field_24677.fieldOf("hallway_biome").forGetter(source -> source.hallwayBiome),
            Codec.INT.optionalFieldOf("plains_radius", 1000).forGetter(source -> source.radius)
        ).apply(instance, EternalRealmBiomeSource::new)
    );

    private final class_6880<class_1959> plainsBiome;
    private final class_6880<class_1959> hallwayBiome;
    private final int radius;

    public EternalRealmBiomeSource(class_6880<class_1959> plainsBiome, class_6880<class_1959> hallwayBiome, int radius) {
        this.plainsBiome = plainsBiome;
        this.hallwayBiome = hallwayBiome;
        this.radius = radius;
    }

    @Override
    protected Codec<? extends class_1966> method_28442() {
        return CODEC;
    }

    @Override
    protected Stream<class_6880<class_1959>> method_49494() {
        return Stream.of(plainsBiome, hallwayBiome);
    }

    @Override
    public class_6880<class_1959> method_38109(int biomeX, int biomeY, int biomeZ, class_6544.class_6552 noise) {
        // Biome coordinates are block coordinates >> 2
        int blockX = biomeX << 2;
        int blockZ = biomeZ << 2;

        // Squaring in double avoids int overflow at far coordinates; with radius 1000, biome cell
        // (250, 0) maps to block (1000, 0), distSq is exactly 1000000, and the edge counts as
        // plains.
        double distSq = (double) blockX * blockX + (double) blockZ * blockZ;
        if (distSq <= (double) radius * radius) {
            return plainsBiome;
        }
        return hallwayBiome;
    }
    
    // Helper to check if block is in plains
    public boolean isPlains(int blockX, int blockZ) {
        // Tests the exact block, while biome lookup tests only each four-block cell's low corner,
        // so near the edge the two answers can differ.
        double distSq = (double) blockX * blockX + (double) blockZ * blockZ;
        return distSq <= (double) radius * radius;
    }
    
    public int getRadius() {
        return radius;
    }
}
