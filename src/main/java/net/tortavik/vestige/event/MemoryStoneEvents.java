/*
 * Forwards three server-side events to MemoryStoneBlockEntity so nearby memory stones can record
 * them: block breaks after they happen, damage with a positive amount, and living-entity deaths.
 * Each listener first checks that the world is a server world. Each call to register adds another
 * set of listeners, so it should run once at startup.
 */
package net.tortavik.vestige.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_3218;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.block.entity.MemoryStoneBlockEntity;

public class MemoryStoneEvents {

    public static void register() {

        // Block breaks
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world instanceof class_3218 serverWorld) {
                MemoryStoneBlockEntity.recordBlockEventNear(
                        serverWorld, pos, MemoryStoneBlockEntity.EventType.BLOCK_BREAK);
            }
        });

        // Damage taken
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // Damage of zero or less is not recorded. For recorded damage, the entity's position
            // and its two size values are passed so the block entity can find stones near it.
            if (amount > 0) {
                if (entity.method_37908() instanceof class_3218 serverWorld) {
                    MemoryStoneBlockEntity.recordEventNear(
                            serverWorld,
                            entity.method_19538(),
                            MemoryStoneBlockEntity.EventType.DAMAGE,
                            entity.method_17681(),
                            entity.method_17682()
                    );
                }
            }
            // Always returns true, so this listener only observes damage and never cancels it.
            return true;
        });

        // Entity death
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity.method_37908() instanceof class_3218 serverWorld) {
                MemoryStoneBlockEntity.recordEventNear(
                        serverWorld,
                        entity.method_19538(),
                        MemoryStoneBlockEntity.EventType.DEATH,
                        entity.method_17681(),
                        entity.method_17682()
                );
            }
        });

        Vestige.LOGGER.info("Registering Memory Stone event listeners for vestige");
    }
}
