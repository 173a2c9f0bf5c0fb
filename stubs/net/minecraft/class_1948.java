// Stand-in for Minecraft's SpawnHelper: the creatures a new chunk starts with, from its biome's spawn entries.
package net.minecraft;

import java.util.List;

public class class_1948 {
    public static void method_8661(class_5425 world, class_6880<class_1959> biome, class_1923 chunkPos, class_5819 random) {
        class_5483 settings = biome.comp_349().method_30966();
        List<class_5483.class_1964> entries = settings.method_31004(class_1311.field_6294);
        int totalWeight = entries.stream().mapToInt(class_5483.class_1964::weight).sum();
        while (totalWeight > 0 && random.method_43057() < settings.method_31002()) {
            int roll = random.method_43048(totalWeight);
            class_5483.class_1964 entry = entries.get(0);
            for (class_5483.class_1964 candidate : entries) {
                entry = candidate;
                if ((roll -= candidate.weight()) < 0) break;
            }
            int count = entry.minGroupSize() + random.method_43048(1 + entry.maxGroupSize() - entry.minGroupSize());
            int x = chunkPos.method_8326() + random.method_43048(16);
            int z = chunkPos.method_8328() + random.method_43048(16);
            for (int i = 0; i < count; i++) {
                class_2338 pos = new class_2338(x, world.method_8624(class_2902.class_2903.field_13203, x, z), z);
                if (class_1317.method_20638(entry.type(), world, class_3730.field_16472, pos, random)) {
                    // Added without the initialize call and the further mob checks that Minecraft
                    // makes before spawning chunk creatures.
                    class_1297 entity = entry.type().method_5883(world.method_8410());
                    entity.method_5814(x + 0.5, pos.method_10264(), z + 0.5);
                    world.method_8649(entity);
                }
                x = chunkPos.method_8326() + Math.floorMod(x + random.method_43048(5) - random.method_43048(5), 16);
                z = chunkPos.method_8328() + Math.floorMod(z + random.method_43048(5) - random.method_43048(5), 16);
            }
        }
    }
}
