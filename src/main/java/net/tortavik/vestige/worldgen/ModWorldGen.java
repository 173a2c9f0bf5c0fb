/*
 * Registers the Eternal Realm chunk generator codec and biome source codec under one shared
 * identifier, each in its own registry, so world data naming that type can be decoded.
 */
package net.tortavik.vestige.worldgen;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.tortavik.vestige.Vestige;

public class ModWorldGen {

    public static void registerChunkGenerators() {
        class_2378.method_10230(class_7923.field_41157, new class_2960("vestige", "eternal_realm"), EternalRealmChunkGenerator.CODEC);
        class_2378.method_10230(class_7923.field_41156, new class_2960("vestige", "eternal_realm"), EternalRealmBiomeSource.CODEC);
        Vestige.LOGGER.info("Registering world generation for vestige");
    }
}
