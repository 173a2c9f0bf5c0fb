/*
 * Creates each of the mod's items and registers it under the "vestige" namespace as a static
 * field, so all of them are registered, in field order, when ModItems is first loaded.
 * registerModItems only logs, and calling it at startup triggers that load. The spawn egg reads
 * ModEntities.GILDLING while initialising, so that field must already hold the entity type.
 */
package net.tortavik.vestige.item;

import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.entity.ModEntities;
import net.tortavik.vestige.item.custom.FlaskOfCreation;
import net.tortavik.vestige.item.custom.GildedBrush;
import net.tortavik.vestige.item.custom.Harbinger;

public class ModItems {
    public static final class_1792 MEMORY_RECORD = registerItem("memory_record", new MemoryRecordItem(new class_1792.class_1793().method_7889(1)));


    public static final GildedBrush GILDED_BRUSH = registerItem("gilded_brush",
            new GildedBrush(new class_1792.class_1793().method_24359().method_7889(1)));

    public static final class_1792 GILDLING_SPAWN_EGG = registerItem("gildling_spawn_egg",
            new class_1826(ModEntities.GILDLING, 0xE8C77A, 0x8A6B2E, new class_1792.class_1793()));

    public static final class_1792 OBSIDIAN_POWDER = registerItem("obsidian_powder",
            new class_1792(new class_1792.class_1793()));

    public static final class_1792 GILDED_OBSIDIAN = registerItem("gilded_obsidian",
            new class_1792(new class_1792.class_1793()));

    public static final FlaskOfCreation FLASK_OF_CREATION = registerItem("flask_of_creation",
            new FlaskOfCreation(new class_1792.class_1793().method_24359().method_7889(1)));

    public static final Harbinger HARBINGER = registerItem("harbinger",
            new Harbinger(new class_1792.class_1793().method_24359().method_7889(1)));

    /**
     * Returns the same item it registered, typed as T, so fields such as GILDED_BRUSH,
     * FLASK_OF_CREATION and HARBINGER keep their own subclass types.
     */
    private static <T extends class_1792> T registerItem(String name, T item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("vestige", name), item);
    }

    public static void registerModItems() {
        Vestige.LOGGER.info("Registering items for vestige");
    }
}
