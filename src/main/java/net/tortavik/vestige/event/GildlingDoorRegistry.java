/*
 * Keeps, per world, a map from a door position in the Eternal Realm to an overworld return
 * position and the owning player's UUID, and saves it as a list of compound tags. get fetches or
 * creates the instance under "vestige_gildling_door_links". link adds entries and flags the data
 * for saving. fromNbt and method_75 turn the map into the "links" list and back.
 */
package net.tortavik.vestige.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

/**
 * Persists door links in the Eternal Realm: replica door position → overworld return position + owner.
 */
public class GildlingDoorRegistry extends class_18 {

    // Replica door position (in the Eternal Realm) → overworld return position + owner
    private final Map<class_2338, DoorLink> doorLinks = new HashMap<>();

    public void link(class_2338 replicaPos, class_2338 overworldPos, UUID ownerUuid) {
        // The map holds one entry per replica position, so linking the same position again
        // replaces the earlier return position and owner.
        doorLinks.put(replicaPos.method_10062(), new DoorLink(overworldPos.method_10062(), ownerUuid));
        method_80();
    }

    public DoorLink getLink(class_2338 replicaPos) {
        // Returns null for any position with no registered door, so callers must check before
        // using the link.
        return doorLinks.get(replicaPos);
    }

    public static GildlingDoorRegistry get(class_3218 world) {
        return world.method_17983().method_17924(
                GildlingDoorRegistry::fromNbt,
                GildlingDoorRegistry::new,
                "vestige_gildling_door_links"
        );
    }

    public static GildlingDoorRegistry fromNbt(class_2487 nbt) {
        GildlingDoorRegistry registry = new GildlingDoorRegistry();
        // Type 10 asks for compound entries. A missing "links" key yields an empty list and so an
        // empty registry.
        class_2499 list = nbt.method_10554("links", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 linkNbt = list.method_10602(i);
            class_2338 replica = new class_2338(linkNbt.method_10550("rx"), linkNbt.method_10550("ry"), linkNbt.method_10550("rz"));
            class_2338 overworld = new class_2338(linkNbt.method_10550("ox"), linkNbt.method_10550("oy"), linkNbt.method_10550("oz"));
            UUID owner = linkNbt.method_25926("owner");
            registry.doorLinks.put(replica, new DoorLink(overworld, owner));
        }
        return registry;
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        class_2499 list = new class_2499();
        // Each entry becomes one compound: replica coordinates under rx/ry/rz, return coordinates
        // under ox/oy/oz, and the owner UUID. These are the keys fromNbt reads, and the list order
        // follows HashMap iteration, not insertion.
        for (Map.Entry<class_2338, DoorLink> entry : doorLinks.entrySet()) {
            class_2487 linkNbt = new class_2487();
            linkNbt.method_10569("rx", entry.getKey().method_10263());
            linkNbt.method_10569("ry", entry.getKey().method_10264());
            linkNbt.method_10569("rz", entry.getKey().method_10260());
            linkNbt.method_10569("ox", entry.getValue().overworldPos().method_10263());
            linkNbt.method_10569("oy", entry.getValue().overworldPos().method_10264());
            linkNbt.method_10569("oz", entry.getValue().overworldPos().method_10260());
            linkNbt.method_25927("owner", entry.getValue().ownerUuid());
            list.add(linkNbt);
        }
        nbt.method_10566("links", list);
        return nbt;
    }

    /**
     * Value type of the map, pairing the return position with the player allowed to use the door.
     */
    public record DoorLink(class_2338 overworldPos, UUID ownerUuid) {}
}
