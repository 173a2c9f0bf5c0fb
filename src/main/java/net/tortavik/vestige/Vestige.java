/*
 * Main mod entrypoint: onInitialize runs every content registration class in a fixed order and
 * then the three event classes, so the event hooks are attached only after all content
 * registration has been called.
 */
package net.tortavik.vestige;

import net.fabricmc.api.ModInitializer;
import net.tortavik.vestige.block.ModBlocks;
import net.tortavik.vestige.block.entity.ModBlockEntities;
import net.tortavik.vestige.effect.ModEffects;
import net.tortavik.vestige.enchantment.ModEnchantments;
import net.tortavik.vestige.entity.ModEntities;
import net.tortavik.vestige.event.EternalRealmEvents;
import net.tortavik.vestige.event.GildlingDoorTeleportEvents;
import net.tortavik.vestige.event.MemoryStoneEvents;
import net.tortavik.vestige.item.ModItemGroups;
import net.tortavik.vestige.item.ModItems;
import net.tortavik.vestige.sound.ModSounds;
import net.tortavik.vestige.worldgen.ModWorldGen;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Vestige implements ModInitializer {
    /**
     * MOD_ID names the logger only; ModBlocks and TheEternalGate write their namespace as the
     * literal "vestige", so changing MOD_ID alone would not move those registry ids.
     */
    public static final String MOD_ID = "vestige";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModItems.registerModItems();
        // registerModBlocks itself only logs; calling it loads ModBlocks, whose static fields
        // register the blocks and their block items at that moment.
        ModBlocks.registerModBlocks();
        ModBlockEntities.registerBlockEntities();
        ModEntities.registerModEntities();
        ModEffects.registerModEffects();
        ModEnchantments.registerModEnchantments();
        ModItemGroups.registerItemGroups();
        ModSounds.registerSounds();
        ModWorldGen.registerChunkGenerators();
        MemoryStoneEvents.register();
        EternalRealmEvents.register();
        GildlingDoorTeleportEvents.register();
    }
}
