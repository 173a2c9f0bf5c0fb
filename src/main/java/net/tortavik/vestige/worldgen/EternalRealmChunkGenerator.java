package net.tortavik.vestige.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_1923;
import net.minecraft.class_1948;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_2893;
import net.minecraft.class_2902;
import net.minecraft.class_2919;
import net.minecraft.class_3233;
import net.minecraft.class_3532;
import net.minecraft.class_3541;
import net.minecraft.class_4543;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_5820;
import net.minecraft.class_6673;
import net.minecraft.class_6748;
import net.minecraft.class_6880;
import net.minecraft.class_7138;

/**
 * The Eternal Realm chunk generator. A flat plain within the plains radius of the origin,
 * a grid of pillars under a lit ceiling beyond it, and a hollow blackstone tower ring at
 * the origin. Below the floor lies stone with noise-carved caves and hashed ore placement.
 */
public class EternalRealmChunkGenerator extends class_2794 {

    /**
     * Field names and the 1000 default match EternalRealmBiomeSource.CODEC; the constructor passes
     * the same values on to it.
     */
    public static final Codec<EternalRealmChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> 
        instance.group(
            class_1959.field_24677.fieldOf("plains_biome").forGetter(gen -> gen.plainsBiome),
            class_1959.field_24677.fieldOf("hallway_biome").forGetter(gen -> gen.hallwayBiome),
            Codec.INT.optionalFieldOf("plains_radius", 1000).forGetter(gen -> gen.radius)
        ).apply(instance, EternalRealmChunkGenerator::new)
    );

    /**
     * Columns span y −256 to 255; every array index is y − MIN_Y.
     */
    private static final int MIN_Y = -256;
    private static final int WORLD_HEIGHT = 512;

    // Plain
    private static final int FLOOR_Y = 4;
    // Hallways (4-wide corridors / 2-wide pillars / period 6)
    private static final int CORRIDOR_WIDTH = 4;
    private static final int WALL_WIDTH = 2;
    /**
     * Along each axis, offsets 0–3 are corridor and 4–5 are pillar.
     */
    private static final int PERIOD = CORRIDOR_WIDTH + WALL_WIDTH; // 6
    private static final int CORRIDOR_HEIGHT = 4;

    // Tower (centered at the world origin, radius 30, wall 3 thick)
    private static final int TOWER_CENTER_X = 0;
    private static final int TOWER_CENTER_Z = 0;
    private static final int TOWER_RADIUS = 30;
    private static final int TOWER_WALL_THICKNESS = 3;
    // Precomputed squared radii for per-column footprint checks — buildColumn() runs for every
    // column of every chunk.
    private static final long TOWER_OUTER_SQ = (long) TOWER_RADIUS * TOWER_RADIUS;
    /**
     * 27² = 729 and 30² = 900: the wall is where 729 < d² ≤ 900, and the ring is hollow inside.
     */
    private static final long TOWER_INNER_SQ = (long) (TOWER_RADIUS - TOWER_WALL_THICKNESS)
            * (TOWER_RADIUS - TOWER_WALL_THICKNESS);

    // Underground cave noise — positions where the noise exceeds the threshold become air.
    private static final double CAVE_SCALE_XZ = 1.0 / 40.0;
    private static final double CAVE_SCALE_Y = 0.035;
    private static final double CAVE_THRESHOLD = 0.2;

    private final class_6880<class_1959> plainsBiome;
    private final class_6880<class_1959> hallwayBiome;
    private final int radius;
    private final class_3541 caveNoise;

    public EternalRealmChunkGenerator(class_6880<class_1959> plainsBiome, class_6880<class_1959> hallwayBiome, int radius) {
        super(new EternalRealmBiomeSource(plainsBiome, hallwayBiome, radius));
        this.plainsBiome = plainsBiome;
        this.hallwayBiome = hallwayBiome;
        this.radius = radius;
        // A constant seed makes the caves identical in every world, independent of the world seed.
        this.caveNoise = new class_3541(class_5819.method_43049(20260809L));
    }

    @Override
    protected Codec<? extends class_2794> method_28506() {
        return CODEC;
    }

    private boolean isPlains(int worldX, int worldZ) {
        double distSq = (double) worldX * worldX + (double) worldZ * worldZ;
        return distSq <= (double) radius * radius;
    }

    /** Deterministic 0..1 hash from integer coordinates — drives ore/material dithering with
     *  no global RNG state, no per-chunk noise generator allocation. */
    private static double hash01(int x, int y, int z, int salt) {
        // Overflow in the long math wraps without error and is part of the mixing; the same inputs
        // always give the same value.
        long h = x;
        h = h * 374761393L + y;
        h = h * 668265263L + z;
        h = h * 2147483647L + salt;
        h ^= h >>> 13;
        h *= 1274126177L;
        h ^= h >>> 16;
        // Clearing the sign bit keeps the remainder in 0..999999, so the result lies in [0,
        // 0.999999].
        h &= Long.MAX_VALUE;
        return (h % 1_000_000L) / 1_000_000.0;
    }

    /** Tower wall material — a hashed 50/30/20 mix of three blackstone blocks. */
    private static class_2680 blackstoneMix(int x, int y, int z) {
        // Salt 555 keeps this roll independent of the ore roll, which uses 91.
        double r = hash01(x, y, z, 555);
        if (r < 0.5) return class_2246.field_23869.method_9564();
        if (r < 0.8) return class_2246.field_23874.method_9564();
        return class_2246.field_23875.method_9564();
    }

    /** True where the cave noise carves out air. Y is sampled at a higher frequency than XZ,
     *  so caves stretch horizontally rather than into tall shafts. */
    private boolean isCaveAir(int worldX, int y, int worldZ) {
        double n = caveNoise.method_22416(worldX * CAVE_SCALE_XZ, y * CAVE_SCALE_Y, worldZ * CAVE_SCALE_XZ);
        return n > CAVE_THRESHOLD;
    }

    /** Underground fill for a solid block: stone with hashed ores. The upper half of the
     *  depth range and the lower half use different ore tables. */
    private class_2680 oreOrStone(int worldX, int y, int worldZ) {
        double roll = hash01(worldX, y, worldZ, 91);
        // 0 at the floor level (y=4), 1 at the bottom of the world (y=-256).
        double depthFrac = class_3532.method_15350((FLOOR_Y - y) / (double) (FLOOR_Y - MIN_Y), 0.0, 1.0);
        // Cumulative thresholds: each ore takes its own slice of the roll.
        if (depthFrac < 0.5) {
            // Shallow ores take 1.3% of blocks and the deep table 2.05%; each roll is per block,
            // so ores come as single blocks, not veins.
            if (roll < 0.006) return class_2246.field_10418.method_9564();
            if (roll < 0.010) return class_2246.field_10212.method_9564();
            if (roll < 0.013) return class_2246.field_27120.method_9564();
        } else {
            if (roll < 0.003) return class_2246.field_10418.method_9564();
            if (roll < 0.007) return class_2246.field_10212.method_9564();
            if (roll < 0.010) return class_2246.field_10571.method_9564();
            if (roll < 0.014) return class_2246.field_10080.method_9564();
            if (roll < 0.017) return class_2246.field_10090.method_9564();
            if (roll < 0.019) return class_2246.field_10442.method_9564();
            if (roll < 0.0205) return class_2246.field_10013.method_9564();
        }
        return class_2246.field_10340.method_9564();
    }

    /** The fill state for one underground block — bedrock at the bottom, air where the cave
     *  noise carves, else ore/stone. */
    private class_2680 undergroundBlock(int worldX, int y, int worldZ) {
        // Checked before the cave test, so the bottom layer is never carved.
        if (y == MIN_Y) return class_2246.field_9987.method_9564();
        if (isCaveAir(worldX, y, worldZ)) return class_2246.field_10124.method_9564();
        return oreOrStone(worldX, y, worldZ);
    }

    /** The full block column at one world position, indexed by {@code y - MIN_Y}. Inside the
     *  tower footprint: the blackstone ring wall, or a hollow interior over a bedrock floor.
     *  On the plain: underground fill, three dirt layers and grass at {@code FLOOR_Y}. In the
     *  hallways: underground fill, a floor at {@code FLOOR_Y}, pillars up to the ceiling, and
     *  a ceiling with a light block at each grid corner. */
    private class_2680[] buildColumn(int worldX, int worldZ) {
        class_2680[] column = new class_2680[WORLD_HEIGHT];
        // Starts as all air; each branch writes only its solid heights.
        Arrays.fill(column, class_2246.field_10124.method_9564());

        // The tower takes precedence: inside its radius nothing else draws.
        int towerDx = worldX - TOWER_CENTER_X;
        int towerDz = worldZ - TOWER_CENTER_Z;
        long towerDistSq = (long) towerDx * towerDx + (long) towerDz * towerDz;
        // Drawn before the plains test and for any plains radius; the wall runs the full 512
        // height, and the interior has only a bedrock floor.
        if (towerDistSq <= TOWER_OUTER_SQ) {
            boolean towerWall = towerDistSq > TOWER_INNER_SQ;
            for (int y = MIN_Y; y < MIN_Y + WORLD_HEIGHT; y++) {
                class_2680 state;
                if (towerWall) {
                    state = blackstoneMix(worldX, y, worldZ);
                } else if (y == MIN_Y) {
                    state = class_2246.field_9987.method_9564();
                } else {
                    state = class_2246.field_10124.method_9564();
                }
                column[y - MIN_Y] = state;
            }
            return column;
        }

        if (isPlains(worldX, worldZ)) {
            for (int y = MIN_Y; y <= FLOOR_Y; y++) {
                class_2680 state;
                if (y == FLOOR_Y) {
                    state = class_2246.field_10219.method_9564();
                } else if (y >= FLOOR_Y - 3) {
                    state = class_2246.field_10566.method_9564();
                } else {
                    state = undergroundBlock(worldX, y, worldZ);
                }
                column[y - MIN_Y] = state;
            }
            return column;
        }

        int xMod = Math.floorMod(worldX, PERIOD);
        int zMod = Math.floorMod(worldZ, PERIOD);
        // A pillar needs both offsets at 4–5, giving 2×2 pillars every 6 blocks with open
        // corridors between.
        boolean pillar = xMod >= CORRIDOR_WIDTH && zMod >= CORRIDOR_WIDTH;
        // One light per 6×6 cell, at offset 0 on both axes.
        boolean lightSpot = xMod == 0 && zMod == 0;
        // Ceiling at y 9, leaving y 5–8 open: CORRIDOR_HEIGHT blocks.
        int ceilingY = FLOOR_Y + CORRIDOR_HEIGHT + 1;

        for (int y = MIN_Y; y < FLOOR_Y; y++) {
            column[y - MIN_Y] = undergroundBlock(worldX, y, worldZ);
        }
        // Floor, pillars and ceiling share one block state.
        column[FLOOR_Y - MIN_Y] = class_2246.field_10056.method_9564();
        for (int y = FLOOR_Y + 1; y < ceilingY; y++) {
            column[y - MIN_Y] = pillar ? class_2246.field_10056.method_9564() : class_2246.field_10124.method_9564();
        }
        column[ceilingY - MIN_Y] = lightSpot ? class_2246.field_10171.method_9564()
                : class_2246.field_10056.method_9564();
        return column;
    }

    /**
     * Rebuilds the whole column, noise included, on every call.
     */
    private int topSolidY(int worldX, int worldZ) {
        class_2680[] column = buildColumn(worldX, worldZ);
        // Every branch puts a solid block at MIN_Y, so the scan always returns from inside the
        // loop.
        for (int i = column.length - 1; i >= 0; i--) {
            if (!column[i].method_26215()) {
                return i + MIN_Y;
            }
        }
        return MIN_Y;
    }

    // Caves come from buildColumn(), so the carver step does nothing.
    @Override
    public void method_12108(class_3233 chunkRegion, long seed, class_7138 noiseConfig, class_4543 biomeAccess, class_5138 structureAccessor, class_2791 chunk, class_2893.class_2894 carverStep) {}

    @Override
    public void method_12110(class_3233 region, class_5138 structures, class_7138 noiseConfig, class_2791 chunk) {
        // Surface blocks are placed by buildColumn().
    }

    @Override
    public void method_12107(class_3233 region) {
        // Initial mob spawning for the chunk, using the biome at the top of the region.
        class_1923 chunkPos = region.method_33561();
        class_6880<class_1959> biome = region.method_23753(chunkPos.method_8323()
                .method_33096(region.method_31600() - 1));
        class_2919 chunkRandom = new class_2919(new class_5820(class_6673.method_39001()));
        chunkRandom.method_12661(region.method_8412(), chunkPos.method_8326(), chunkPos.method_8328());
        class_1948.method_8661(region, biome, chunkPos, chunkRandom);
    }

    @Override
    public CompletableFuture<class_2791> method_12088(Executor executor, class_6748 blender, class_7138 noiseConfig, class_5138 structureAccessor, class_2791 chunk) {
        class_1923 chunkPos = chunk.method_12004();
        int startX = chunkPos.method_8326();
        int startZ = chunkPos.method_8328();

        class_2338.class_2339 pos = new class_2338.class_2339();

        // Each column array is built once and read for all 512 heights.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = startX + x;
                int worldZ = startZ + z;
                class_2680[] column = buildColumn(worldX, worldZ);
                for (int y = MIN_Y; y < MIN_Y + WORLD_HEIGHT; y++) {
                    class_2680 state = column[y - MIN_Y];
                    if (!state.method_26215()) {
                        pos.method_10103(worldX, y, worldZ);
                        chunk.method_12010(pos, state, false);
                    }
                }
            }
        }
        // Everything runs on the calling thread; the returned future is already complete.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int method_16398() {
        // Reported as the floor height, y 4.
        return FLOOR_Y;
    }

    @Override
    public int method_33730() {
        return MIN_Y;
    }

    @Override
    public int method_12104() {
        return WORLD_HEIGHT;
    }

    @Override
    public int method_16397(int x, int z, class_2902.class_2903 heightmap, class_5539 world, class_7138 noiseConfig) {
        // The same height for every heightmap type: 10 in the hallways, 5 on the plain, 256 on the
        // tower wall, −255 inside it.
        return topSolidY(x, z) + 1;
    }

    @Override
    public class_4966 method_26261(int x, int z, class_5539 world, class_7138 noiseConfig) {
        // Index 0 of the array is y = MIN_Y; the base height passed with it must match for the
        // sample to line up.
        return new class_4966(world.method_31607(), buildColumn(x, z));
    }

    @Override
    public void method_40450(List<String> text, class_7138 noiseConfig, class_2338 pos) {
        text.add("Eternal Realm generator");
    }
}
