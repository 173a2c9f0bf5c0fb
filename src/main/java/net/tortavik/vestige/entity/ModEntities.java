/*
 * Registers the Gildling entity type when this class loads, together with the Eternal Plains biome
 * key. registerModEntities then gives the type its default attributes, a spawn rule and biome
 * spawn entries. The spawn rule passes only when both of its checks hold, and each check reads the
 * world at spawn time.
 */
package net.tortavik.vestige.entity;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.block.TheEternalGate;
import net.tortavik.vestige.entity.custom.GildlingEntity;

/**
 * Both static fields are set up when the class first loads, so touching either constant registers
 * GILDLING under the vestige namespace.
 */
public class ModEntities {

    // Biome key for the Eternal Plains
    public static final class_5321<class_1959> ETERNAL_PLAINS = class_5321.method_29179(
            class_7924.field_41236, new class_2960("vestige", "eternal_plains"));

    // Gildling mob
    public static final class_1299<GildlingEntity> GILDLING = class_2378.method_10230(
            class_7923.field_41177,
            new class_2960("vestige", "gildling"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, GildlingEntity::new)
                    .dimensions(class_4048.method_18385(0.5f, 0.9f))
                    .trackRangeChunks(8)
                    .build()
    );

    /**
     * Calling this static method loads the class first, so GILDLING is already registered when its
     * body runs.
     */
    public static void registerModEntities() {
        Vestige.LOGGER.info("Registering entities for vestige");

        // Gives the type the attribute container built by GildlingEntity.createGildlingAttributes,
        // which a living entity needs before any can be created.
        FabricDefaultAttributeRegistry.register(GILDLING, GildlingEntity.createGildlingAttributes());

        // Gildlings only spawn on grass in the Eternal Realm
        class_1317.method_20637(GILDLING,
                class_1317.class_1319.field_6317,
                class_2902.class_2903.field_13203,
                (type, world, spawnReason, pos, random) ->
                        world.method_8410().method_27983() == TheEternalGate.ETERNAL_REALM
                        && world.method_8320(pos.method_10074()).method_27852(class_2246.field_10219)
        );

        // Spawns in the Overworld plains and in the Eternal Plains biome.
        BiomeModifications.addSpawn(
                BiomeSelectors.includeByKey(class_1972.field_9451, ETERNAL_PLAINS),
                class_1311.field_6294, GILDLING, 12, 2, 4);
    }
}
