/*
 * Tests the realm dimension. Generated terrain must match the generator's own height and column
 * sampling. The hub is pasted at the origin only once, and the gate block carries a player there
 * and back. Gildling stats and natural spawning are checked. When a door is placed in the
 * overworld, a gildling in the realm must echo it as a realm door with a sign and a link back.
 * loneGildling leaves a single egg-hatched gildling near a chosen spot. animationsUntilEcho steps
 * and renders that gildling until a door appears within 30 blocks, collecting one letter per tick
 * from its Movement animation.
 */
package net.tortavik.vestige;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.*;
import net.tortavik.vestige.block.ModBlocks;
import net.tortavik.vestige.entity.ModEntities;
import net.tortavik.vestige.entity.custom.GildlingEntity;
import net.tortavik.vestige.event.GildlingDoorRegistry;
import net.tortavik.vestige.item.ModItems;

import org.junit.jupiter.api.Test;

class RealmTest {
    private static final class_3218 REALM = Host.realm();
    private static final class_3218 OVERWORLD = Host.overworld();

    private static class_2338 pos(int x, int y, int z) { return new class_2338(x, y, z); }

    private static class_2248 blockAt(int x, int y, int z) { return REALM.method_8320(pos(x, y, z)).method_26204(); }

    private static class_1799 doorStack() { return new class_1799(class_2246.field_10149.method_8389()); }

    private static class_2680 upperHalf(class_2680 state) { return state.method_11657(class_2323.field_10946, class_2756.field_12609); }

    /**
     * The world letter and block position form one string, so a whole location is compared at
     * once.
     */
    private static String whereIs(class_1297 entity) { return (entity.method_37908() == REALM ? "R" : "O") + entity.method_24515(); }

    /**
     * The player is centred on the door's column at the given y in the realm.
     */
    private static void teleportTo(class_3222 player, class_2338 door, int y) { player.method_14251(REALM, door.method_10263() + .5, y, door.method_10260() + .5, 0, 0); }

    private static List<GildlingEntity> gildlingsNear(int x, int z, int radius) {
        // Only y 0 to 9 is searched, the band where these tests place and spawn gildlings.
        return REALM.method_8390(GildlingEntity.class, new class_238(x - radius, 0, z - radius, x + radius, 9, z + radius), e -> true);
    }

    private static boolean canSpawn(class_3218 world, int x, int y, int z) {
        // Asks the spawn-placement check for gildlings at this spot with spawn reason field_16472.
        return class_1317.method_20638(ModEntities.GILDLING, world, class_3730.field_16472, pos(x, y, z), world.method_8409());
    }

    private static GildlingEntity loneGildling(int x, int z) {
        for (int chunkZ = -2; chunkZ <= 2; chunkZ++) {
            // The 5 by 5 chunks around the spot are loaded first; x >> 4 is the chunk index, for
            // example 460 >> 4 = 28.
            for (int chunkX = -2; chunkX <= 2; chunkX++) REALM.method_8497((x >> 4) + chunkX, (z >> 4) + chunkZ);
        }
        // Every gildling in that band within 2000 blocks of the origin is removed, so the only one
        // left is the one hatched next.
        gildlingsNear(0, 0, 2000).forEach(class_1297::method_31472);
        // A new player standing at y 5 uses the egg on the block at y 4.
        Host.useOn(Host.join("E", REALM, x, 5, z), new class_1799(ModItems.GILDLING_SPAWN_EGG), pos(x, 4, z));
        // The realm's random gets method_43052(7) after the hatch.
        REALM.method_8409().method_43052(7);
        // The gildling within one block of the spot is taken as the lone one.
        return gildlingsNear(x, z, 1).get(0);
    }

    private static class_2338 echoedDoor(int x, int z) {
        for (int dx = -30; dx <= 30; dx++) {
            // The scan covers a 61 by 61 square at y 5 and returns the first door found, or null
            // if there is none.
            for (int dz = -30; dz <= 30; dz++) if (blockAt(x + dx, 5, z + dz) instanceof class_2323) return pos(x + dx, 5, z + dz);
        }
        return null;
    }

    private static String animationsUntilEcho(GildlingEntity gildling, int x, int z) {
        String animations = "";
        // The loop stops at the first door or after 300 letters, so a missing echo shows up as a
        // 300-letter string.
        while (echoedDoor(x, z) == null && animations.length() < 300) {
            Host.tick(1);
            // The renderer is run once per tick before the animation controller is read.
            Host.CLIENT.method_1561().method_3953(gildling).method_3936(gildling, 0, 1, null, null, 0);
            // Only the first character of the first stage's animation name is kept.
            animations += gildling.getAnimatableInstanceCache().getManager().getAnimationControllers().get("Movement")
                    .getCurrentRawAnimation().getAnimationStages().get(0).charAt(0);
        }
        return animations;
    }

    @Test
    void generation() {
        class_2794 generator = REALM.method_14178();
        class_2902.class_2903 heightmap = class_2902.class_2903.field_13203;
        int[][] columns = {{400, 300}, {1001, 0}, {1200, 0}, {28, 0}, {10, 10}};
        for (int[] column : columns) {
            int x = column[0];
            int z = column[1];
            // For each sampled column, the world's heightmap height must equal the generator's
            // computed height, and every block from y -256 to 255 must equal the generator's
            // column sample.
            assertEquals(REALM.method_8624(heightmap, x, z), generator.method_16397(x, z, heightmap, REALM, null));
            class_4966 sample = generator.method_26261(x, z, REALM, null);
            for (int y = -256; y < 256; y++) assertEquals(REALM.method_8320(pos(x, y, z)), sample.method_32892(y));
        }
        Set<class_2248> underground = new HashSet<>();
        for (int x = 400; x < 416; x++) {
            // Blocks from y -255 to 0 across x 400 to 415 at z 300 are gathered, and the set must
            // include all four listed blocks.
            for (int y = -255; y <= 0; y++) underground.add(blockAt(x, y, 300));
        }
        assertTrue(underground.containsAll(List.of(class_2246.field_10124, class_2246.field_10340, class_2246.field_10418, class_2246.field_10212)));
        // Each expected block pairs with the position at the same index: for example, y -256 at
        // (400, 300) and at (10, 10) must both be field_9987.
        assertEquals(List.of(class_2246.field_9987, class_2246.field_10566, class_2246.field_10219, class_2246.field_10056,
                class_2246.field_10124, class_2246.field_10171, class_2246.field_10056, class_2246.field_10056,
                class_2246.field_10124, class_2246.field_9987, class_2246.field_10219),
                List.of(blockAt(400, -256, 300), blockAt(400, 1, 300), blockAt(1000, 4, 0), blockAt(1001, 4, 0),
                blockAt(1200, 8, 0), blockAt(1200, 9, 0), blockAt(1201, 9, 0), blockAt(1204, 8, 4),
                blockAt(27, 20, 0), blockAt(10, -256, 10), blockAt(31, 4, 0)));
        for (int x = 28; x < 31; x++) {
            // At y 255, each of x 28 to 30 must hold one of three blocks.
            assertTrue(List.of(class_2246.field_23869, class_2246.field_23874, class_2246.field_23875).contains(blockAt(x, 255, 0)));
        }
        class_6880<class_1959> biome = REALM.method_23753(pos(1000, 4, 0));
        assertSame(class_1959.entryOf(ModEntities.ETERNAL_PLAINS), biome);
        // (1000, 4, 0) must be in the ETERNAL_PLAINS entry, and (1004, 4, 0) must not be the same
        // entry.
        assertNotSame(biome, REALM.method_23753(pos(1004, 4, 0)));
    }

    @Test
    void hubPastedOnce() {
        for (int x = -3; x <= 3; x++) {
            // The 7 by 7 square around the origin at y 4 is hub floor.
            for (int z = -3; z <= 3; z++) assertEquals(class_2246.field_10056, blockAt(x, 4, z));
        }
        // One hub block is cleared and the world-load event is fired again. The block must stay
        // cleared, so the hub is pasted only once.
        REALM.method_8652(pos(3, 4, 3), class_2246.field_10124.method_9564(), 3);
        ServerWorldEvents.LOAD.invoker().onWorldLoad(Host.server(), REALM);
        assertEquals(class_2246.field_10124, blockAt(3, 4, 3));
    }

    @Test
    void gateRoundTrip() {
        class_3222 player = Host.player();
        class_1799 gate = new class_1799(ModBlocks.THE_ETERNAL_GATE.method_8389());
        try {
            // The first use places the gate on top of (5005, -61, 5), and the second uses that
            // gate at -60, which must land the player at (0, 5, 0) in the realm.
            Host.useOn(player, gate, pos(5005, -61, 5));
            Host.useOn(player, gate, pos(5005, -60, 5));
            assertEquals("R" + pos(0, 5, 0), whereIs(player));
            REALM.method_8652(pos(2, 5, 2), ModBlocks.THE_ETERNAL_GATE.method_9564(), 3);
            // A gate placed in the realm must send the player back to (0, -60, 0) in the
            // overworld.
            Host.useOn(player, gate, pos(2, 5, 2));
            assertEquals("O" + pos(0, -60, 0), whereIs(player));
        } finally {
            // The client's player is shared with other tests, so it is returned to the overworld
            // even when an assertion fails.
            player.method_14251(OVERWORLD, .5, -60, .5, 0, 0);
        }
    }

    @Test
    void gildlings() {
        GildlingEntity gildling = loneGildling(440, 320);
        // Spawn group, width, height and three attribute values are compared as one list.
        assertEquals(List.of(class_1311.field_6294, .5F, .9F, 50.0, .3, 16.0),
                List.of(gildling.method_5864().method_5891(), gildling.method_17681(), gildling.method_17682(),
                gildling.method_26825(class_5134.field_23716), gildling.method_26825(class_5134.field_23719),
                gildling.method_26825(class_5134.field_23717)));
        // Loading chunks 19 to 22 by 27 to 30 covers x 304 to 367 and z 432 to 495. The test
        // expects natural gildlings in it around (336, 464), each standing on field_10219.
        for (int chunkX = 19; chunkX < 23; chunkX++) {
            for (int chunkZ = 27; chunkZ < 31; chunkZ++) REALM.method_8497(chunkX, chunkZ);
        }
        List<GildlingEntity> natural = gildlingsNear(336, 464, 32);
        assertFalse(natural.isEmpty());
        for (GildlingEntity spawned : natural) {
            assertEquals(class_2246.field_10219, REALM.method_8320(spawned.method_24515().method_10074()).method_26204());
        }
        // The spawn check must pass at (330, 5, 470) in the realm, fail at (1201, 5, 1) and fail
        // in the overworld.
        assertEquals(List.of(true, false, false),
                List.of(canSpawn(REALM, 330, 5, 470), canSpawn(REALM, 1201, 5, 1), canSpawn(OVERWORLD, 5050, -60, 50)));
    }

    @Test
    void doorEchoAndReturn() {
        GildlingEntity gildling = loneGildling(460, 400);
        class_3222 alex = Host.join("Alex", OVERWORLD, 5010.5, -60, 10.5);
        class_3222 bob = Host.join("Bob", REALM, 0, 5, 0);
        // The placer is turned to yaw -90 before placing, and the echoed lower half is expected
        // with field_10938 equal to field_11034.
        alex.method_36456(-90);
        Host.useOn(alex, doorStack(), pos(5010, -61, 10));
        assertTrue(animationsUntilEcho(gildling, 460, 400).matches("W+P{19}I"));
        class_2338 door = echoedDoor(460, 400);
        class_2680 lowerHalf = class_2246.field_10149.method_9564().method_11657(class_2323.field_10938, class_2350.field_11034);
        assertEquals(List.of(lowerHalf, upperHalf(lowerHalf)), List.of(REALM.method_8320(door), REALM.method_8320(door.method_10084())));
        class_2625 sign = (class_2625) REALM.method_8321(door.method_10093(class_2350.field_11043));
        assertEquals("Alex", sign.method_49853().method_49859(1, false).getString());
        GildlingDoorRegistry registry = GildlingDoorRegistry.get(REALM);
        // The link pairs the overworld door's lower block (5010, -60, 10) with the placer's UUID.
        // method_79 must be true afterwards, and a write to a new compound read back through
        // fromNbt must give the same link.
        GildlingDoorRegistry.DoorLink link = new GildlingDoorRegistry.DoorLink(pos(5010, -60, 10), alex.method_5667());
        assertEquals(link, registry.getLink(door));
        assertTrue(registry.method_79());
        assertEquals(link, GildlingDoorRegistry.fromNbt(registry.method_75(new class_2487())).getLink(door));
        // Standing in the door at y 5 sends only the linked placer back to the overworld door,
        // while the other player stays in the realm.
        teleportTo(alex, door, 5);
        teleportTo(bob, door, 5);
        Host.tick(1);
        assertEquals("O" + pos(5010, -60, 10), whereIs(alex));
        assertSame(REALM, bob.method_37908());
        // At y 4 the placer is still in the realm after one tick but is back in the overworld 40
        // ticks later.
        teleportTo(alex, door, 4);
        Host.tick(1);
        assertSame(REALM, alex.method_37908());
        Host.tick(40);
        assertSame(OVERWORLD, alex.method_37908());
    }

    @Test
    void echoRules() {
        GildlingEntity gildling = loneGildling(340, 340);
        class_3222 cy = Host.join("Cy", OVERWORLD, 5030.5, -60, 30.5);
        // Before any hand-placed overworld door, a door is placed in the realm and an upper half
        // is placed alone and passed straight to tryStartDoorEcho.
        Host.useOn(Host.join("Dee", REALM, 375, 5, 375), doorStack(), pos(375, 4, 375));
        OVERWORLD.method_8652(pos(5030, -59, 30), upperHalf(class_2246.field_10149.method_9564()), 3);
        GildlingEntity.tryStartDoorEcho(OVERWORLD, pos(5030, -59, 30), cy);
        Host.useOn(cy, doorStack(), pos(5040, -61, 40));
        Host.useOn(cy, doorStack(), pos(5050, -61, 50));
        animationsUntilEcho(gildling, 340, 340);
        // Of everything placed, the echo near the gildling must link to the first door placed by
        // hand in the overworld, at (5040, -60, 40), not to the later one at 5050.
        assertEquals(pos(5040, -60, 40), GildlingDoorRegistry.get(REALM).getLink(echoedDoor(340, 340)).overworldPos());
    }
}
