/*
 * Registers the mod's two block entity types in the game's block entity type registry under the
 * vestige namespace, each built from its constructor and bound to its block. Registration runs in
 * the static initializers when the class first loads.
 */
package net.tortavik.vestige.block.entity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.block.ModBlocks;

public class ModBlockEntities {

    public static final class_2591<MemoryStoneBlockEntity> MEMORY_STONE = class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("vestige", "memory_stone"),
            FabricBlockEntityTypeBuilder.create(
                    MemoryStoneBlockEntity::new,
                    ModBlocks.MEMORY_STONE
            ).build()
    );

    public static final class_2591<MemoryPlayerBlockEntity> MEMORY_PLAYER = class_2378.method_10230(
            class_7923.field_41181,
            new class_2960("vestige", "memory_player"),
            FabricBlockEntityTypeBuilder.create(
                    MemoryPlayerBlockEntity::new,
                    ModBlocks.MEMORY_PLAYER
            ).build()
    );

    /**
     * Calling this forces the class to load and so runs both registrations; beyond that it only
     * logs.
     */
    public static void registerBlockEntities() {
        Vestige.LOGGER.info("Registering block entities for vestige");
    }
}
