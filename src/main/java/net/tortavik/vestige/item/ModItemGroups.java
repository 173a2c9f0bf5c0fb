/*
 * Registers one creative inventory tab for the mod, using the flask of creation as its icon and
 * listing a fixed set of blocks and items. The tab is built and registered in a static field
 * initializer, so it exists once ModItemGroups is first loaded. registerItemGroups only logs, and
 * calling it is what forces that load. MEMORY_RECORD is not among the listed entries.
 */
package net.tortavik.vestige.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.block.ModBlocks;

public class ModItemGroups {
    public static final class_1761 VESTIGE_GROUP = class_2378.method_10230(class_7923.field_44687,
            new class_2960("vestige", "vestige_group"),
            FabricItemGroup.builder().method_47320(() -> new class_1799(ModItems.FLASK_OF_CREATION))
            .method_47321(class_2561.method_43471("itemgroup.vestige.vestige_group"))
            .method_47317((displayContext, entries) -> {
                // Entries show in the tab in this order, and anything not added here does not
                // appear in it.
                entries.method_45421(ModBlocks.MEMORY_STONE);
                entries.method_45421(ModBlocks.MEMORY_PLAYER);
                entries.method_45421(ModBlocks.THE_ETERNAL_GATE);
                entries.method_45421(ModBlocks.POLISHED_BLACKSTONE_PILLAR);
                entries.method_45421(ModItems.GILDLING_SPAWN_EGG);
                entries.method_45421(ModItems.GILDED_BRUSH);
                entries.method_45421(ModItems.OBSIDIAN_POWDER);
                entries.method_45421(ModItems.GILDED_OBSIDIAN);
                entries.method_45421(ModItems.FLASK_OF_CREATION);
                entries.method_45421(ModItems.HARBINGER);
            }).method_47324()
    );


    public static void registerItemGroups() {
        Vestige.LOGGER.info("Registering item groups for vestige");
    }
}
