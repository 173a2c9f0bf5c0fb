/*
 * Server-side block entity that, once powered from below, records what happens within a 30-block
 * sphere for up to a minute and later replays it as gold dust outlines. The static tick drives a
 * four-state machine (idle, recording, recorded, replaying) from rising redstone edges, sampling
 * nearby living and item entities every 8 ticks while recording. Other events such as block breaks
 * and places arrive through the static recordEventNear, which finds recording stones via a weak
 * static registry. Finishing a non-empty recording drops an item holding the events relative to
 * the stone, while replay interpolates per-entity tracks and re-shows point events.
 */
package net.tortavik.vestige.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.tortavik.vestige.block.MemoryStoneBlock;
import net.tortavik.vestige.item.ModItems;
import net.tortavik.vestige.util.MemoryOutlineRenderer;

import org.joml.Vector3f;

public class MemoryStoneBlockEntity extends class_2586 {

    // -----------------------------------------------------------------------
    // Constants
    // -----------------------------------------------------------------------

    private static final int    RADIUS                    = 30;
    /**
     * 1200 ticks, one minute at 20 ticks per second; both the recording cutoff and the replay
     * length derive from it, and the record item always stores this value as its duration even
     * when recording ended early.
     */
    private static final int    RECORD_DURATION_TICKS     = 20 * 60;
    /**
     * Each point event is redrawn for this many ticks after its offset during replay, on every
     * second tick, so eight bursts.
     */
    private static final int    EVENT_PARTICLE_TICKS      = 16;

    /**
     * Entity positions are sampled every 8 ticks of recording, so a full minute yields samples at
     * offsets 8, 16, ... 1192 for each entity in range.
     */
    private static final int SAMPLE_INTERVAL_TICKS = 8;
    /**
     * Replay redraws every moving entity's outline only when elapsed replay time is a multiple of
     * 3, not every tick.
     */
    private static final int MOVEMENT_DRAW_INTERVAL_TICKS = 3;
    /** How many ticks past the last sample we keep drawing a moving entity's outline. */
    private static final int MOVEMENT_LINGER_TICKS = 16;

    /** Entity-ID sentinel used for non-entity events (held items, breaks, places...). */
    private static final String NO_ENTITY_ID = "";

    /**
     * Shared dust particle options used for every outline and burst spawned during replay.
     */
    private static final class_2390 GOLD_DUST =
            new class_2390(new Vector3f(1.0f, 0.82f, 0.15f), 0.4f);

    // -----------------------------------------------------------------------
    // Active stone registry -- weak so BEs are GC'd when they unload
    // -----------------------------------------------------------------------

    private static final Set<MemoryStoneBlockEntity> ACTIVE_STONES =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    /**
     * Removal hook: drops this stone from ACTIVE_STONES so recordEventNear stops feeding it
     * events; the weak map alone would only forget it after garbage collection.
     */
    @Override
    public void method_11012() {
        super.method_11012();
        ACTIVE_STONES.remove(this);
    }

    // -----------------------------------------------------------------------
    // State
    // -----------------------------------------------------------------------

    public enum EventType {
        DAMAGE,
        DEATH,
        ENTITY_PRESENCE,
        BLOCK_BREAK,
        BLOCK_PLACE,
        ITEM_HELD,
    }

    private enum RecordState { IDLE, RECORDING, RECORDED, REPLAYING }

    /**
     * Decides which branch of tick runs; changed only by the start/stop helpers, tickReplay and
     * NBT loading.
     */
    private RecordState state = RecordState.IDLE;
    /**
     * World time when recording began; every event tick offset, including those pushed by
     * recordEventNear, is measured from it.
     */
    private long recordStartTime = -1;
    private long replayStartTime = -1;
    /**
     * Previous tick's power from below, compared with the current reading so only a rising edge
     * starts a recording and a held signal doesn't restart it each tick.
     */
    private boolean wasPoweredBelow = false;
    /** Whether any side was powered on the previous tick -- lets us detect the rising edge that starts a replay. */
    private boolean wasPoweredSide = false;

    /**
     * Every recorded event in insertion order: sampled presences and held items interleaved with
     * events pushed by recordEventNear. Cleared only when a new recording starts or on NBT load.
     */
    private final List<RecordedEvent>              events          = new ArrayList<>();
    /**
     * Per-player copy of the last seen main-hand stack so ITEM_HELD is logged only on change; it
     * lives for the current recording only and is not saved.
     */
    private final Map<UUID, class_1799>            lastHeldItems   = new HashMap<>();
    /**
     * Derived view of events: presence samples grouped by entity UUID and sorted by tick; rebuilt
     * at replay start and after loading a replaying stone, never saved.
     */
    private final Map<String, List<RecordedEvent>> movementTracks  = new HashMap<>();

    /**
     * One captured moment: tick offset from recording start, world position (entity feet, or block
     * bottom centre) and the size used to draw its outline.
     */
    private record RecordedEvent(
            int tickOffset, EventType type,
            double x, double y, double z,
            float width, float height,
            String entityId         // serialized UUID for ENTITY_PRESENCE, NO_ENTITY_ID otherwise
    ) {}

    public MemoryStoneBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MEMORY_STONE, pos, state);
        // Every constructed stone joins the static registry at once, so recordEventNear sees it as
        // soon as it reaches RECORDING.
        ACTIVE_STONES.add(this);
    }

    // -----------------------------------------------------------------------
    // Tick
    // -----------------------------------------------------------------------

    public static void tick(class_1937 world, class_2338 pos, class_2680 blockState, MemoryStoneBlockEntity entity) {
        // All recording and replay runs on the server; client worlds return immediately and only
        // see LIT changes through the server's block update.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        boolean poweredBelow   = isPoweredFromBelow(world, pos);
        boolean poweredSide    = isPoweredFromAnySide(world, pos);
        // True only on the first tick a side signal appears; it is computed before wasPoweredSide
        // is overwritten at the end of tick.
        boolean sideRisingEdge = poweredSide && !entity.wasPoweredSide;

        switch (entity.state) {
            case IDLE, RECORDED -> {
                // Record always wins if both are held at once -- if you're powered from below you clearly want to record, side-power notwithstanding.
                if (poweredBelow && !entity.wasPoweredBelow) {
                    // Starting a recording from RECORDED discards the previous one.
                    entity.startRecording(world.method_8510());
                } else if (entity.state == RecordState.RECORDED && sideRisingEdge) {
                    // Only replay on a fresh rising edge so a held signal doesn't start replays back to back
                     entity.startReplay(world.method_8510());
                }
            }
            case RECORDING -> {
                // A side rising edge ends the recording and replays it; a broken block below or the time limit just ends it
                boolean belowBlockBroken = world.method_8320(pos.method_10074()).method_26215();
                // Ticks since startRecording; reaching 1200 ends the recording before any sample
                // at that tick.
                long elapsed = world.method_8510() - entity.recordStartTime;

                // If the recording is empty, stopRecording returns to IDLE and startReplay then
                // does nothing, so no replay starts.
                if (sideRisingEdge) {
                    entity.stopRecording();
                    entity.startReplay(world.method_8510());
                } else if (belowBlockBroken || elapsed >= RECORD_DURATION_TICKS) {
                    entity.stopRecording();
                } else if (elapsed % SAMPLE_INTERVAL_TICKS == 0) {
                    // elapsed is at least 1 here because recording began on an earlier tick, so
                    // the first sample lands at offset 8.
                    entity.sampleEntities(serverWorld, elapsed);
                }
            }
            case REPLAYING -> {
                if (sideRisingEdge) {
                    entity.stopReplay();
                } else {
                    // tickReplay itself switches back to RECORDED once playback and linger time
                    // run out.
                    entity.tickReplay(serverWorld);
                }
            }
        }

        // Updated after the switch so the edge checks above always compare against the previous
        // tick's readings.
        entity.wasPoweredBelow = poweredBelow;
        entity.wasPoweredSide  = poweredSide;

        // The block glows while it receives any power, whatever the state; the block state is
        // rewritten only when LIT actually differs, avoiding a block update every tick.
        boolean shouldGlow = poweredBelow || poweredSide;
        if (blockState.method_11654(MemoryStoneBlock.LIT) != shouldGlow) {
            world.method_8652(pos, blockState.method_11657(MemoryStoneBlock.LIT, shouldGlow), 3);
        }
    }

    private static boolean isPoweredFromBelow(class_1937 world, class_2338 pos) {
        // Asks for the power the block directly below emits upward into this stone.
        return world.method_49808(pos.method_10074(), class_2350.field_11033) > 0;
    }

    /** Checks whether any of the four horizontal neighbours emits redstone power toward this block. */
    private static boolean isPoweredFromAnySide(class_1937 world, class_2338 pos) {
        // Each horizontal direction is passed with its neighbour position to read the power that
        // neighbour emits toward this block.
        for (class_2350 dir : class_2350.class_2353.field_11062) {
            class_2338 neighbor = pos.method_10093(dir);
            if (world.method_49808(neighbor, dir) > 0) return true;
        }
        return false;
    }

    // -----------------------------------------------------------------------
    // Recording
    // -----------------------------------------------------------------------

    private void startRecording(long currentTime) {
        // All three collections reset together so a new recording never mixes with the previous
        // events, held-item memory or tracks.
        events.clear();
        lastHeldItems.clear();
        movementTracks.clear();
        recordStartTime = currentTime;
        state = RecordState.RECORDING;
        // Marks the entity changed so the new state is saved.
        method_5431();
    }

    private void sampleEntities(class_3218 world, long tickOffset) {
        // The cube inflated by RADIUS is only a coarse query; the distance check below trims it to
        // a sphere.
        class_238 searchBox = new class_238(field_11867).method_1014(RADIUS);
        // Only living entities and dropped item entities are captured.
        List<class_1297> nearby = world.method_8390(
                class_1297.class, searchBox,
                e -> e instanceof class_1309 || e instanceof class_1542);

        double cx = field_11867.method_10263() + 0.5;
        double cy = field_11867.method_10264() + 0.5;
        double cz = field_11867.method_10260() + 0.5;

        for (class_1297 entity : nearby) {
            double dx = entity.method_23317() - cx;
            double dy = entity.method_23318() - cy;
            double dz = entity.method_23321() - cz;
            // Compares squared distances to skip a square root; an entity 25 blocks east and 20 up
            // gives 625 + 400 = 1025 > 900 and is skipped.
            if (dx * dx + dy * dy + dz * dz > RADIUS * RADIUS) continue;

            events.add(new RecordedEvent(
                (int) tickOffset, EventType.ENTITY_PRESENCE,
                entity.method_23317(), entity.method_23318(), entity.method_23321(),
                entity.method_17681(), entity.method_17682(),
                entity.method_5667().toString()
            ));

            // Players also log a held-item event when their main-hand stack changes between
            // samples.
            if (entity instanceof class_1657 player) {
                trackHeldItem(player, tickOffset);
            }
        }
    }

    private void trackHeldItem(class_1657 player, long tickOffset) {
        class_1799 current = player.method_6047();
        class_1799 previous = lastHeldItems.get(player.method_5667());

        // A player first seen empty-handed counts as unchanged; afterwards any difference the
        // stack comparison reports, including emptying the hand, counts as a change.
        boolean changed = (previous == null)
                ? !current.method_7960()
                : !class_1799.method_7984(previous, current);

        if (changed) {
            // A copy is stored so later changes to the live inventory stack don't alter the
            // remembered one.
            lastHeldItems.put(player.method_5667(), current.method_7972());
            // Switching to an empty hand updates the memory but records nothing.
            if (!current.method_7960()) {
                events.add(new RecordedEvent(
                        (int) tickOffset, EventType.ITEM_HELD,
                        player.method_23317(), player.method_23320() - 0.3, player.method_23321(),
                        0.3f, 0.3f,
                        NO_ENTITY_ID
                ));
            }
        }
    }

    private void stopRecording() {
        // The record item drops before the state flips; an empty recording drops nothing and falls
        // back to IDLE, so it can't be replayed.
        if (!events.isEmpty()) popRecordItem();
        state = events.isEmpty() ? RecordState.IDLE : RecordState.RECORDED;
        method_5431();
    }

    // -----------------------------------------------------------------------
    // Record item
    // -----------------------------------------------------------------------

    private void popRecordItem() {
        // Needs a server world to spawn into; otherwise nothing drops.
        if (!(field_11863 instanceof class_3218 serverWorld)) return;

        class_1799 stack = createRecordStack();
        class_1542 itemEntity = new class_1542(
                serverWorld, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2,
                field_11867.method_10260() + 0.5, stack);
        // Spawned 1.2 above the block's base with a small upward push so the item pops out of the
        // top.
        itemEntity.method_18800(0, 0.25, 0);
        itemEntity.method_6988();
        serverWorld.method_8649(itemEntity);
    }

    private class_1799 createRecordStack() {
        class_1799 stack = new class_1799(ModItems.MEMORY_RECORD);
        class_2487 recordData = new class_2487();
        // Always the full 1200 ticks, even when side power or a broken block below cut the
        // recording short.
        recordData.method_10569("duration", RECORD_DURATION_TICKS);
        recordData.method_10569("eventCount", events.size());

        class_2499 eventsList = new class_2499();
        for (RecordedEvent event : events) {
            class_2487 eventNbt = new class_2487();
            eventNbt.method_10569("tick", event.tickOffset());
            eventNbt.method_10582("type", event.type().name());
            // Item coordinates are relative to the stone: x and z from the block centre, y from
            // the block's base. Stone at (10, 64, -5) and an event at (12.5, 65, -3.5) store x
            // 2.0, y 1.0, z 1.0.
            eventNbt.method_10549("x", event.x() - (field_11867.method_10263() + 0.5));
            eventNbt.method_10549("y", event.y() - field_11867.method_10264());
            eventNbt.method_10549("z", event.z() - (field_11867.method_10260() + 0.5));
            eventNbt.method_10548("w", event.width());
            eventNbt.method_10548("h", event.height());
            // The id key is written only for entity samples; block and held-item events omit it.
            if (!event.entityId().isEmpty()) eventNbt.method_10582("id", event.entityId());
            eventsList.add(eventNbt);
        }
        recordData.method_10566("events", eventsList);
        stack.method_7948().method_10566("MemoryData", recordData);
        return stack;
    }

    // -----------------------------------------------------------------------
    // External event recording
    // -----------------------------------------------------------------------

    public static void recordBlockEventNear(class_3218 world, class_2338 blockPos, EventType type) {
        // Block events are anchored at the bottom centre of the block and sized as a full 1x1
        // cube.
        class_243 center = new class_243(blockPos.method_10263() + 0.5, blockPos.method_10264(),
                blockPos.method_10260() + 0.5);
        recordEventNear(world, center, type, 1.0f, 1.0f);
    }

    public static void recordEventNear(class_3218 world, class_243 pos, EventType type,
                                       float width, float height) {
        // Iterating a synchronized set needs a manual lock on the set itself, which also keeps the
        // constructor and removal hook from changing it mid-loop.
        synchronized (ACTIVE_STONES) {
            for (MemoryStoneBlockEntity stone : ACTIVE_STONES) {
                // Skips removed stones the weak set still holds, stones in other worlds and any
                // stone not currently recording.
                if (stone.method_11015()) continue;
                if (stone.method_10997() != world) continue;
                if (stone.state != RecordState.RECORDING) continue;

                class_2338 stonePos = stone.method_11016();
                // Range is measured from the stone's centre to the event point, the same 30-block
                // sphere used for entity sampling.
                double dx = stonePos.method_10263() + 0.5 - pos.field_1352;
                double dy = stonePos.method_10264() + 0.5 - pos.field_1351;
                double dz = stonePos.method_10260() + 0.5 - pos.field_1350;
                if (dx * dx + dy * dy + dz * dz > RADIUS * RADIUS) continue;

                // The offset is per stone, so one event lands at different offsets in stones that
                // started recording at different times.
                long tickOffset = world.method_8510() - stone.recordStartTime;
                stone.events.add(new RecordedEvent(
                    (int) tickOffset, type,
                    pos.field_1352, pos.field_1351, pos.field_1350,
                    width, height,
                        NO_ENTITY_ID
                ));
                // Marks the stone changed so the added event is saved with it.
                stone.method_5431();
            }
        }
    }

    // -----------------------------------------------------------------------
    // Replay
    // -----------------------------------------------------------------------

    private void startReplay(long currentTime) {
        // An empty recording never enters REPLAYING.
        if (events.isEmpty()) return;
        // Tracks are built before the state flips so the first tickReplay already has them.
        buildMovementTracks();
        replayStartTime = currentTime;
        state = RecordState.REPLAYING;
        method_5431();
    }

    private void stopReplay() {
        // Stopping early keeps the events, so the same recording can be replayed again.
        state = RecordState.RECORDED;
        method_5431();
    }

    private void buildMovementTracks() {
        movementTracks.clear();
        for (RecordedEvent event : events) {
            // Only entity samples with an id form tracks; held-item and block events are drawn as
            // point events instead.
            if (event.type() != EventType.ENTITY_PRESENCE || event.entityId().isEmpty()) continue;
            movementTracks
                .computeIfAbsent(event.entityId(), k -> new ArrayList<>())
                .add(event);
        }
        for (List<RecordedEvent> track : movementTracks.values()) {
            // Sorting guarantees ascending offsets, which interpolateTrack relies on when
            // searching for the bracketing pair.
            track.sort(Comparator.comparingInt(RecordedEvent::tickOffset));
        }
    }

    private void tickReplay(class_3218 world) {
        // Replay time uses the same scale as recording offsets, so an event at offset 40 first
        // shows at elapsed 40.
        long elapsed = world.method_8510() - replayStartTime;

        for (RecordedEvent event : events) {
            // Presence samples are drawn through the interpolated tracks below, not as point
            // events.
            if (event.type() == EventType.ENTITY_PRESENCE) continue;
            long relative = elapsed - event.tickOffset();
            // An event at offset 40 draws at elapsed 40, 42, ... 54: eight bursts over its 16-tick
            // window.
            if (relative < 0 || relative >= EVENT_PARTICLE_TICKS) continue;
            if (relative % 2 != 0) continue;
            spawnEventParticles(world, event);
        }

        if (elapsed % MOVEMENT_DRAW_INTERVAL_TICKS == 0) {
            drawMovementTracks(world, elapsed);
        }

        // Playback ends once elapsed passes 1216 (1200 plus the 16-tick linger); the stone stays
        // RECORDED for another replay.
        if (elapsed > RECORD_DURATION_TICKS + MOVEMENT_LINGER_TICKS) {
            state = RecordState.RECORDED;
            method_5431();
        }
    }

    private void drawMovementTracks(class_3218 world, long elapsed) {
        for (List<RecordedEvent> track : movementTracks.values()) {
            // Entities with no sample covering this tick yield null and are not drawn.
            RecordedEvent at = interpolateTrack(track, elapsed);
            if (at != null) {
                MemoryOutlineRenderer.spawnBodyOutline(world, GOLD_DUST,
                        at.x(), at.y(), at.z(), at.width(), at.height());
            }
        }
    }

    /**
     * Interpolates the recorded movement of a single entity at the given elapsed
     * tick, lerping between the two samples that bracket it. Returns null if the
     * entity isn't being followed this tick -- either there's no data yet or the
     * linger window has expired.
     */
    private static RecordedEvent interpolateTrack(List<RecordedEvent> track, long elapsed) {
        if (track.isEmpty()) return null;

        RecordedEvent first = track.get(0);
        RecordedEvent last = track.get(track.size() - 1);

        // Before an entity's first sample it isn't shown; after its last sample it stays frozen
        // there for up to 16 more ticks, then disappears.
        if (elapsed < first.tickOffset()) return null;
        if (elapsed > last.tickOffset() + MOVEMENT_LINGER_TICKS) return null;
        if (elapsed >= last.tickOffset()) return last;

        RecordedEvent before = first;
        RecordedEvent after  = last;
        // Linear scan for the first consecutive pair whose offsets enclose elapsed; with samples
        // at 8 and 16 and elapsed 12, before is the 8 sample and after the 16 one.
        for (int i = 0; i < track.size() - 1; i++) {
            RecordedEvent a = track.get(i);
            RecordedEvent b = track.get(i + 1);
            if (elapsed >= a.tickOffset() && elapsed <= b.tickOffset()) {
                before = a;
                after  = b;
                break;
            }
        }

        long span = after.tickOffset() - before.tickOffset();
        // Fraction of the way from before to after: with that pair, t = (12 - 8) / 8 = 0.5, so an
        // x moving from 0 to 4 gives 2. A zero span uses t = 0 to avoid dividing by zero.
        double t = span <= 0 ? 0.0 : (double) (elapsed - before.tickOffset()) / span;

        double x      = lerp(before.x(), after.x(), t);
        double y      = lerp(before.y(), after.y(), t);
        double z      = lerp(before.z(), after.z(), t);
        float  width  = (float) lerp(before.width(), after.width(), t);
        float  height = (float) lerp(before.height(), after.height(), t);

        // A synthetic sample stamped with elapsed; drawMovementTracks reads only its position and
        // size.
        return new RecordedEvent((int) elapsed, EventType.ENTITY_PRESENCE,
                x, y, z, width, height, before.entityId());
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    private void spawnEventParticles(class_3218 world, RecordedEvent event) {
        // ITEM_HELD uses only width as the outline size; its height is ignored.
        if (event.type() == EventType.ITEM_HELD) {
            MemoryOutlineRenderer.spawnHeldItemOutline(world, GOLD_DUST,
                    event.x(), event.y(), event.z(), event.width());
            return;
        }
        // Block events draw a cube outline sized by width; breaks add a burst of 10 dust particles
        // at the block's vertical middle.
        if (event.type() == EventType.BLOCK_BREAK || event.type() == EventType.BLOCK_PLACE) {
            MemoryOutlineRenderer.spawnBlockOutline(world, GOLD_DUST,
                    event.x(), event.y(), event.z(), event.width());
            if (event.type() == EventType.BLOCK_BREAK) {
                world.method_14199(GOLD_DUST, event.x(), event.y() + event.height() / 2.0, event.z(),
                        10, 0.3, 0.3, 0.3, 0.03);
            }
            return;
        }
        // The remaining types, DAMAGE and DEATH since presence never reaches this method, draw a
        // body outline; deaths add a 14-particle burst at mid-height.
        MemoryOutlineRenderer.spawnBodyOutline(world, GOLD_DUST,
                event.x(), event.y(), event.z(), event.width(), event.height());
        if (event.type() == EventType.DEATH) {
            world.method_14199(GOLD_DUST, event.x(), event.y() + event.height() / 2.0, event.z(),
                    14, 0.35, 0.35, 0.35, 0.02);
        }
    }

    // -----------------------------------------------------------------------
    // NBT
    // -----------------------------------------------------------------------

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // Unlike the record item, coordinates are saved as absolute world positions, and both
        // start times are kept so a recording or replay in progress resumes with the same elapsed
        // count.
        nbt.method_10582("state", state.name());
        nbt.method_10544("recordStartTime", recordStartTime);
        nbt.method_10544("replayStartTime", replayStartTime);
        class_2499 eventsList = new class_2499();
        for (RecordedEvent event : events) {
            class_2487 eventNbt = new class_2487();
            eventNbt.method_10569("tick", event.tickOffset());
            eventNbt.method_10582("type", event.type().name());
            eventNbt.method_10549("x", event.x());
            eventNbt.method_10549("y", event.y());
            eventNbt.method_10549("z", event.z());
            eventNbt.method_10548("w", event.width());
            eventNbt.method_10548("h", event.height());
            if (!event.entityId().isEmpty()) eventNbt.method_10582("id", event.entityId());
            eventsList.add(eventNbt);
        }
        nbt.method_10566("events", eventsList);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        String stateName = nbt.method_10558("state");
        // A missing state key reads as an empty string and falls back to IDLE.
        state = stateName.isEmpty() ? RecordState.IDLE : RecordState.valueOf(stateName);
        recordStartTime = nbt.method_10537("recordStartTime");
        replayStartTime = nbt.method_10537("replayStartTime");
        events.clear();
        // 10 = compound tag type
        class_2499 eventsList = nbt.method_10554("events", 10);
        for (int i = 0; i < eventsList.size(); i++) {
            class_2487 eventNbt = eventsList.method_10602(i);
            events.add(new RecordedEvent(
                eventNbt.method_10550("tick"),
                EventType.valueOf(eventNbt.method_10558("type")),
                eventNbt.method_10574("x"),
                eventNbt.method_10574("y"),
                eventNbt.method_10574("z"),
                eventNbt.method_10583("w"),
                eventNbt.method_10583("h"),
                eventNbt.method_10545("id") ? eventNbt.method_10558("id") : NO_ENTITY_ID
            ));
        }
        // movementTracks isn't saved, so a stone loaded mid-replay rebuilds it from the restored
        // events; lastHeldItems stays empty, so a resumed recording may log each player's held
        // item again.
        if (state == RecordState.REPLAYING) {
            buildMovementTracks();
        }
    }
}
