/*
 * Exercises the memory stone and the memory player. The stone records what happens near it while
 * it has power and drops a memory record item when the recording stops; the player plays such a
 * record back. Helpers place stones at y -59 with x 1000 to 1900 in steps of 100 or so, toggle a
 * power block beside them, read the block entity's state string from its NBT, and find record
 * items within 3 blocks. The state string moves between IDLE, RECORDING, RECORDED and REPLAYING as
 * power rises and falls on different faces. A record holds a MemoryData compound with duration,
 * eventCount and a list of typed events whose positions are relative to the stone.
 */
package net.tortavik.vestige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.tortavik.vestige.block.MemoryPlayer;
import net.tortavik.vestige.block.MemoryStoneBlock;
import net.tortavik.vestige.block.ModBlocks;
import net.tortavik.vestige.block.entity.MemoryPlayerBlockEntity;
import net.tortavik.vestige.block.entity.MemoryStoneBlockEntity;
import net.tortavik.vestige.entity.ModEntities;
import net.tortavik.vestige.entity.custom.GildlingEntity;
import net.tortavik.vestige.item.ModItems;

import org.junit.jupiter.api.Test;

class MemoryTest {
    private static final class_3218 W = Host.overworld();

    private static class_2338 stone(int x) {
        // The stone sits at y -59, so the block below it is at -60, the level where players and
        // gildlings stand.
        class_2338 pos = new class_2338(x, -59, 0);
        W.method_8652(pos, ModBlocks.MEMORY_STONE.method_9564(), 3);
        return pos;
    }

    private static void set(class_2338 pos, boolean redstone) {
        // Every power edge in these tests is made by swapping this one neighbour between
        // field_10002 and field_10124.
        W.method_8652(pos, (redstone ? class_2246.field_10002 : class_2246.field_10124).method_9564(), 3);
    }

    /**
     * The state is read from the saved NBT, so it shows what the block entity would write out.
     */
    private static String state(class_2338 pos) { return W.method_8321(pos).method_38244().method_10558("state"); }

    private static List<class_1542> records(class_2338 pos) {
        // The box grows the stone's block by 3 in every direction, and only memory-record items in
        // it count.
        return W.method_8390(class_1542.class, new class_238(pos).method_1014(3), e -> e.method_6983().method_31574(ModItems.MEMORY_RECORD));
    }

    private static class_2487 data(class_1799 record) { return record.method_7969().method_10562("MemoryData"); }

    private static Set<String> types(class_2487 data) {
        Set<String> types = new HashSet<>();
        // Type 10 asks the list for compound entries.
        class_2499 events = data.method_10554("events", 10);
        for (int i = 0; i < events.size(); i++) types.add(events.method_10602(i).method_10558("type"));
        return types;
    }

    private static GildlingEntity gildling(double x, double z) {
        GildlingEntity gildling = ModEntities.GILDLING.method_5883(W);
        gildling.method_5814(x, -60, z);
        W.method_8649(gildling);
        return gildling;
    }

    /** A stone that recorded a player for 20 ticks, stopped by breaking the block below. */
    private static class_2338 recorded(int x) {
        // The walker stands 3 blocks east of the stone for 20 ticks. It then breaks the power
        // block under the stone, one tick lets the stone finish, and the walker is removed so that
        // it is not recorded by later tests.
        class_2338 pos = stone(x);
        set(pos.method_10074(), true);
        class_3222 player = Host.join("Walker" + x, W, x + 3.5, -60, 0.5);
        Host.tick(20);
        player.field_13974.method_14266(pos.method_10074());
        Host.tick(1);
        player.method_31472();
        return pos;
    }

    @Test
    void recordingCapturesWhatHappensAroundTheStone() {
        class_2338 pos = stone(1000);
        class_3222 player = Host.join("Recorder", W, 1005.5, -60, 0.5);
        // The click lands on the top of the block two below the stone, so the placed block fills
        // the space right under the stone and starts the recording.
        Host.useOn(player, new class_1799(class_2246.field_10002), pos.method_10074().method_10074());
        Host.tick(1);
        assertTrue(W.method_8320(pos).method_11654(MemoryStoneBlock.LIT));
        assertEquals("RECORDING", state(pos));
        // Changing the held item and moving the player between 8-tick gaps is what should produce
        // the ITEM_HELD and ENTITY_PRESENCE events.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8600));
        GildlingEntity mob = gildling(1003.5, 3.5);
        Host.tick(8);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8281));
        player.method_5814(1007.5, -60, 0.5);
        Host.tick(8);
        // The block placed on (1002, -61, 2) lands at (1002, -60, 2). Relative to the stone at
        // (1000, -59, 0), that is the (2, -1, 2) checked below.
        Host.useOn(player, new class_1799(class_2246.field_10340), new class_2338(1002, -61, 2));
        player.field_13974.method_14266(new class_2338(1002, -60, 2));
        // A hit of 10 and then one of 100 are expected to give both DAMAGE and DEATH events.
        mob.method_5643(new class_1282(player, player), 10);
        mob.method_5643(new class_1282(player, player), 100);
        set(pos.method_10093(class_2350.field_11034), true);
        // Power rising on the east side during the recording ends it: one record pops, and the
        // stone goes straight on to REPLAYING.
        Host.tick(1);

        List<class_1542> popped = records(pos);
        assertEquals(1, popped.size());
        class_2487 data = data(popped.get(0).method_6983());
        // The duration is 1200 even though this recording lasted under 20 ticks.
        assertEquals(1200, data.method_10550("duration"));
        assertEquals(data.method_10554("events", 10).size(), data.method_10550("eventCount"));
        assertEquals(Set.of("ENTITY_PRESENCE", "ITEM_HELD", "BLOCK_PLACE", "BLOCK_BREAK", "DAMAGE", "DEATH"), types(data));
        class_2499 events = data.method_10554("events", 10);
        for (int i = 0; i < events.size(); i++) {
            class_2487 event = events.method_10602(i);
            if (event.method_10558("type").equals("BLOCK_PLACE")) {
                assertEquals(List.of(2.0, -1.0, 2.0), List.of(event.method_10574("x"), event.method_10574("y"), event.method_10574("z")));
            }
        }
        assertEquals("REPLAYING", state(pos));
        int before = W.particles.size();
        Host.tick(16);
        // Within 16 replay ticks, some new particle must appear over the placed block's column at
        // x 1002, z 2, y -60 to -59.
        assertTrue(W.particles.subList(before, W.particles.size()).stream()
                .anyMatch(p -> Math.abs(p.x() - 1002.0) < 1e-6 && Math.abs(p.z() - 2.0) < 1e-6 && p.y() >= -60 && p.y() <= -59));
        player.method_31472();
    }

    @Test
    void sideRisingEdgesStartAndStopTheReplayAndPowerLightsTheStone() {
        class_2338 pos = recorded(1100);
        assertEquals("RECORDED", state(pos));
        assertFalse(W.method_8320(pos).method_11654(MemoryStoneBlock.LIT));
        set(pos.method_10093(class_2350.field_11043), true);
        // A north rising edge starts a replay from RECORDED and lights the stone, and the replay
        // is still running 30 ticks later.
        Host.tick(1);
        assertEquals("REPLAYING", state(pos));
        assertTrue(W.method_8320(pos).method_11654(MemoryStoneBlock.LIT));
        Host.tick(30);
        assertEquals("REPLAYING", state(pos));
        set(pos.method_10093(class_2350.field_11043), false);
        Host.tick(1);
        set(pos.method_10093(class_2350.field_11035), true);
        // North power was dropped a tick earlier, so the south rising edge is the only new edge,
        // and it stops the replay.
        Host.tick(1);
        assertEquals("RECORDED", state(pos));
    }

    @Test
    void onlyPowerTowardTheStoneCounts() {
        class_2338 torched = stone(1800);
        // The block placed below is not a full power block, yet it must still start a recording.
        W.method_8652(torched.method_10074(), class_2246.field_10523.method_9564(), 3);
        Host.tick(1);
        assertEquals("RECORDING", state(torched));
        class_2338 pos = recorded(1900);
        class_2680 repeater = class_2246.field_10450.method_9564();
        // The same neighbour east of the stone is set first with field_12481 as field_11039 and
        // then as field_11034. Only the second turns RECORDED into REPLAYING, so the stone reacts
        // only to power aimed at it.
        W.method_8652(pos.method_10093(class_2350.field_11034), repeater.method_11657(class_2741.field_12481, class_2350.field_11039), 3);
        Host.tick(1);
        assertEquals("RECORDED", state(pos));
        W.method_8652(pos.method_10093(class_2350.field_11034), repeater.method_11657(class_2741.field_12481, class_2350.field_11034), 3);
        Host.tick(1);
        assertEquals("REPLAYING", state(pos));
    }

    @Test
    void recordTooltipCountsItsEvents() {
        class_1799 record = records(recorded(1200)).get(0).method_6983();
        List<class_2561> tooltip = record.method_7950(null, () -> false);
        assertEquals(data(record).method_10550("eventCount") + " events", tooltip.get(1).getString());
        assertEquals(class_124.field_1080, ((class_5250) tooltip.get(1)).getFormatting());
        // A fresh record with no MemoryData shows "Empty" in the other formatting.
        List<class_2561> empty = new class_1799(ModItems.MEMORY_RECORD).method_7950(null, () -> false);
        assertEquals("Empty", empty.get(1).getString());
        assertEquals(class_124.field_1063, ((class_5250) empty.get(1)).getFormatting());
    }

    @Test
    void memoryPlayerPlaysARecordUntilItsDurationAndEjectsIt() {
        class_1799 record = records(recorded(1300)).get(0).method_6983();
        class_2338 pos = new class_2338(1310, -60, 0);
        W.method_8652(pos, ModBlocks.MEMORY_PLAYER.method_9564(), 3);
        class_3222 player = Host.join("Listener", W, 1312.5, -60, 0.5);
        // Using the record on the player block takes it in and empties the held stack.
        Host.useOn(player, record, pos);
        assertTrue(record.method_7960());
        int before = W.particles.size();
        // 10 ticks in, the block is lit and emitting particles. After 1210 more ticks it is dark
        // again, past the record's 1200 duration.
        Host.tick(10);
        assertTrue(W.method_8320(pos).method_11654(MemoryPlayer.LIT));
        assertTrue(W.particles.size() > before);
        Host.tick(1210);
        assertFalse(W.method_8320(pos).method_11654(MemoryPlayer.LIT));
        // Using an empty hand ejects the record as one item entity.
        Host.useOn(player, class_1799.field_8037, pos);
        assertEquals(1, records(pos).size());
        // A copy is inserted and the ejected item is removed, so breaking the player block must
        // drop exactly the copy.
        Host.useOn(player, records(pos).get(0).method_6983().method_7972(), pos);
        records(pos).get(0).method_31472();
        player.field_13974.method_14266(pos);
        assertEquals(1, records(pos).size());
    }

    @Test
    void emptyRecordingPopsNothingAndHeldPowerDoesNotRestart() {
        class_2338 pos = stone(1400);
        set(pos.method_10074(), true);
        Host.tick(2);
        set(pos.method_10074(), false);
        // Two ticks of power with nothing nearby, then a falling edge: the stone goes back to IDLE
        // and drops no record.
        Host.tick(1);
        assertEquals("IDLE", state(pos));
        assertTrue(records(pos).isEmpty());
        set(pos.method_10074(), true);
        gildling(1402.5, 0.5);
        // With power held and a gildling nearby, the recording ends on its own within 1201 ticks
        // and pops one record.
        Host.tick(1201);
        assertEquals(1, records(pos).size());
        assertEquals("RECORDED", state(pos));
        // Twenty more ticks of the same held power must not start another recording.
        Host.tick(20);
        assertEquals("RECORDED", state(pos));
    }

    @Test
    void onlyThirtyBlocksAroundAreRecorded() {
        class_2338 pos = stone(1600);
        set(pos.method_10074(), true);
        Host.tick(1);
        // The near gildling is 29 blocks east of the stone at 1600, the far one 31.5. Every stored
        // event x must stay below 30, while the near one's DAMAGE is still recorded.
        GildlingEntity near = gildling(1629.0, 0.5);
        GildlingEntity far = gildling(1631.5, 0.5);
        Host.tick(8);
        // The damage source names no attacker.
        near.method_5643(new class_1282(null, null), 1);
        far.method_5643(new class_1282(null, null), 1);
        set(pos.method_10074(), false);
        Host.tick(1);
        class_2487 data = data(records(pos).get(0).method_6983());
        class_2499 events = data.method_10554("events", 10);
        for (int i = 0; i < events.size(); i++) assertTrue(events.method_10602(i).method_10574("x") < 30, events.method_10602(i).toString());
        assertTrue(types(data).contains("DAMAGE"));
    }

    @Test
    void blockEntitiesContinueFromTheirSavedState() {
        class_2338 pos = stone(1700);
        set(pos.method_10074(), true);
        gildling(1702.5, 0.5);
        Host.tick(9);
        // The save is taken mid-recording, and a new block entity is loaded from it and put in the
        // old one's place.
        class_2487 saved = W.method_8321(pos).method_38244();
        MemoryStoneBlockEntity reloaded = new MemoryStoneBlockEntity(pos, W.method_8320(pos));
        reloaded.method_11014(saved);
        W.method_8438(reloaded);
        set(pos.method_10074(), false);
        Host.tick(1);
        // The record's eventCount must equal the number of events already saved, so the reload
        // neither drops nor repeats events.
        assertEquals(saved.method_10554("events", 10).size(), data(records(pos).get(0).method_6983()).method_10550("eventCount"));

        class_2338 playerPos = new class_2338(1710, -60, 0);
        W.method_8652(playerPos, ModBlocks.MEMORY_PLAYER.method_9564(), 3);
        Host.useOn(Host.join("Saver", W, 1711.5, -60, 0.5), records(pos).get(0).method_6983(), playerPos);
        class_2586 original = W.method_8321(playerPos);
        // A new player block loaded from the playing original's NBT must still hold the record and
        // be playing.
        MemoryPlayerBlockEntity copy = new MemoryPlayerBlockEntity(playerPos, W.method_8320(playerPos));
        copy.method_11014(original.method_38244());
        assertTrue(copy.hasRecord() && copy.isPlaying());
    }
}
