package net.tortavik.vestige.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.tortavik.vestige.block.TheEternalGate;

/**
 * Watches the Eternal Realm: when a player stands on / enters a registered replica door, teleport
 * them back to the overworld destination. A short cooldown prevents the player from immediately
 * re-triggering after teleport.
 */
public class GildlingDoorTeleportEvents {

    private static final int COOLDOWN_TICKS = 40; // 2 seconds at 20 tps
    /**
     * Keyed by player UUID and held only in memory, so cooldowns reset on restart. Entries are
     * added or overwritten here, never removed.
     */
    private static final Map<UUID, Long> lastTeleportTick = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_WORLD_TICK.register(world -> {
            if (world.method_27983() != TheEternalGate.ETERNAL_REALM) return;

            GildlingDoorRegistry registry = GildlingDoorRegistry.get(world);
            // World time drives the cooldown. A teleport at tick 1000 blocks another until tick
            // 1040.
            long now = world.method_8510();

            // A copy: teleporting a player takes them off the world's live list.
            for (class_3222 player : new ArrayList<>(world.method_18456())) {
                Long last = lastTeleportTick.get(player.method_5667());
                if (last != null && now - last < COOLDOWN_TICKS) continue;

                class_2338 feet = player.method_24515();
                // Check block at feet and the block above (player occupies two blocks).
                GildlingDoorRegistry.DoorLink link = registry.getLink(feet);
                // The feet block is checked first; the block above is used only when the feet have
                // no link.
                if (link == null) link = registry.getLink(feet.method_10084());
                if (link == null) continue;

                // Only the owner is sent back. Anyone else can stand in the door with no effect.
                if (!link.ownerUuid().equals(player.method_5667())) continue;

                class_2338 target = link.overworldPos();
                class_3218 overworld = world.method_8503().method_3847(class_1937.field_25179);
                if (overworld == null) continue;

                // Stamped before the teleport, so the cooldown holds even if the player arrives
                // back on a door.
                lastTeleportTick.put(player.method_5667(), now);
                player.method_14251(overworld,
                        target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5,
                        player.method_36454(), player.method_36455());
            }
        });
    }
}
