// Stand-in for Fabric API's BiomeModifications: spawns added to the biomes a selector picks when the server starts.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_6880;

public final class BiomeModifications {
    private record Spawn(Predicate<BiomeSelectionContext> selector, class_1311 group, class_5483.class_1964 entry) {}

    private static final List<Spawn> SPAWNS = new ArrayList<>();

    private BiomeModifications() {}

    public static void addSpawn(Predicate<BiomeSelectionContext> selector, class_1311 spawnGroup, class_1299<?> entityType, int weight, int minGroupSize, int maxGroupSize) {
        SPAWNS.add(new Spawn(selector, spawnGroup, new class_5483.class_1964(entityType, weight, minGroupSize, maxGroupSize)));
    }

    /** The host's hook: applies the modifications to the server's biomes as it starts. */
    public static void apply(Map<class_5321<class_1959>, class_6880<class_1959>> biomes) {
        biomes.forEach((key, biome) -> {
            for (Spawn spawn : SPAWNS) {
                // A lambda can serve as the context only because this stub's interface has a
                // single method.
                if (spawn.selector().test(() -> key)) biome.comp_349().method_30966().method_31004(spawn.group()).add(spawn.entry());
            }
        });
    }
}
