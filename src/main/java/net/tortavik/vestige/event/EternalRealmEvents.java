/*
 * Places a hub structure template into the Eternal Realm the first time that world loads on a
 * server. register listens for world loads, and placeHubIfNeeded reads a per-save
 * HubPlacementState flag, loads the template, centres it on the origin column at HUB_BASE_Y and
 * pastes it. The flag is kept in the world's saved state under one key, so later loads skip
 * placement. It stays unset only when the template is missing, which lets a later load try again.
 */
package net.tortavik.vestige.event;

import java.util.Optional;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3485;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.server.MinecraftServer;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.block.TheEternalGate;

public class EternalRealmEvents {

    private static final class_2960 HUB_STRUCTURE_ID = new class_2960("vestige", "eternal_hub");

    /** Y level the base of the hub is placed at. */
    private static final int HUB_BASE_Y = 4;

    public static void register() {
        // The listener fires for every world that loads, so the dimension check below limits the
        // work to the Eternal Realm.
        ServerWorldEvents.LOAD.register((server, world) -> {
            if (world.method_27983() == TheEternalGate.ETERNAL_REALM) {
                placeHubIfNeeded(server, world);
            }
        });
    }

    private static void placeHubIfNeeded(MinecraftServer server, class_3218 world) {
        // The flag is stored under the key "vestige_eternal_hub_placed". It is rebuilt by fromNbt
        // when saved data exists, and otherwise by the no-argument constructor, which starts with
        // placed false.
        HubPlacementState placementState = world.method_17983()
                .method_17924(HubPlacementState::fromNbt, HubPlacementState::new, "vestige_eternal_hub_placed");

        if (placementState.placed) {
            return;
        }

        class_3485 templateManager = server.method_27727();
        Optional<class_3499> template = templateManager.method_15094(HUB_STRUCTURE_ID);

        if (template.isEmpty()) {
            Vestige.LOGGER.warn("Eternal Realm hub structure '" + HUB_STRUCTURE_ID
                    + "' not found (expected at data/vestige/structures/eternal_hub.nbt) - skipping placement.");
            // Left unset so placement is retried on a later load once the file exists.
            return;
        }

        class_3499 structure = template.get();
        // Integer division rounds toward zero. A template 15 wide and 9 deep gives origin x -7 and
        // z -4, spanning x -7..7 and z -4..4. One 16 wide gives x -8, spanning -8..7.
        class_2382 size = structure.method_15160();
        // Centre it on the origin column.
        class_2338 origin = new class_2338(-(size.method_10263() / 2), HUB_BASE_Y, -(size.method_10260() / 2));

        class_3492 placementData = new class_3492()
                .method_15123(class_2470.field_11467)
                .method_15125(class_2415.field_11302)
                .method_15133(false);

        // The boolean result only chooses which log message follows. The flag below is set either
        // way.
        boolean placed = structure.method_15172(world, origin, origin, placementData, world.method_8409(), 3);

        if (placed) {
            Vestige.LOGGER.info("Placed the Eternal Hub (" + size.method_10263() + "x" + size.method_10264() + "x"
                    + size.method_10260() + ") at " + origin);
        } else {
            Vestige.LOGGER.warn("Eternal Hub structure placement reported failure at " + origin);
        }

        // Marked as placed even when the placement reported failure.
        placementState.placed = true;
        // Called right after changing the flag, as link in GildlingDoorRegistry does after
        // changing its map, so the change is written with the saved data.
        placementState.method_80();
    }

    /** Persists whether the hub has been pasted into this world (per-save flag). */
    public static class HubPlacementState extends class_18 {
        public boolean placed = false;

        /**
         * A missing "placed" key reads as false, so empty saved data leads to placement being
         * attempted.
         */
        public static HubPlacementState fromNbt(class_2487 nbt) {
            HubPlacementState state = new HubPlacementState();
            state.placed = nbt.method_10577("placed");
            return state;
        }

        /**
         * Writes the single flag under the same "placed" key that fromNbt reads back.
         */
        @Override
        public class_2487 method_75(class_2487 nbt) {
            nbt.method_10556("placed", placed);
            return nbt;
        }
    }
}
