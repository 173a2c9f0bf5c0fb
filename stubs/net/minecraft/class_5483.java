// Stand-in for Minecraft's SpawnSettings: the spawn entries of a biome, by group.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_5483 {
    private final float creatureSpawnProbability;
    private final Map<class_1311, List<class_1964>> spawners = new EnumMap<>(class_1311.class);

    public class_5483(float creatureSpawnProbability) {
        this.creatureSpawnProbability = creatureSpawnProbability;
    }

    public float method_31002() { return creatureSpawnProbability; }

    /**
     * Returns a mutable list created on first request; Minecraft returns a fixed pool.
     */
    public List<class_1964> method_31004(class_1311 group) { return spawners.computeIfAbsent(group, g -> new ArrayList<>()); }

    /** Stand-in for SpawnSettings.SpawnEntry. */
    public record class_1964(class_1299<?> type, int weight, int minGroupSize, int maxGroupSize) {}
}
