/*
 * Declares the mod's four blocks as static fields, each created and passed through registerBlock
 * as the class loads. registerBlock first registers a block item under the same name and then the
 * block, both in the vestige namespace. Because registration happens during class loading,
 * registerModBlocks only needs to be called once, from the entrypoint, to trigger it.
 */
package net.tortavik.vestige.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.tortavik.vestige.Vestige;

public class ModBlocks {
    /**
     * The lambda reads LIT from each state: it gives 10 when LIT is true and 0 when it is false.
     */
    public static final class_2248 MEMORY_STONE = registerBlock("memory_stone",
            new MemoryStoneBlock(class_4970.class_2251.method_9637().method_9632(3.0F)
                    .method_9631(state -> state.method_11654(MemoryStoneBlock.LIT) ? 10 : 0)));

    public static final class_2248 MEMORY_PLAYER = registerBlock("memory_player",
            new MemoryPlayer(class_4970.class_2251.method_9637().method_9632(3.0F)));

    public static final class_2248 THE_ETERNAL_GATE = registerBlock("the_eternal_gate",
            new TheEternalGate(class_4970.class_2251.method_9637().method_9632(50.0F)));

    public static final class_2248 POLISHED_BLACKSTONE_PILLAR = registerBlock("polished_blackstone_pillar",
            new class_2465(class_4970.class_2251.method_9637().method_9632(1.5F)));

    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        // The block item is registered first. For "memory_stone", both the item registry and the
        // block registry end up with the id vestige:memory_stone.
        return class_2378.method_10230(class_7923.field_41175, new class_2960("vestige", name), block);
    }

    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("vestige", name),
                new class_1747(block, new class_1792.class_1793()));
    }

    /**
     * This only logs; the registration has already run when the class loaded to execute this call.
     */
    public static void registerModBlocks() {
        Vestige.LOGGER.info("Registering blocks for vestige");
    }
}
