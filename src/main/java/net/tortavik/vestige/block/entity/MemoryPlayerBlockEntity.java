/*
 * Replays a recorded memory held on an inserted item as gold dust particle outlines around the
 * block. insertAndPlay reads the item's MemoryData events, groups ENTITY_PRESENCE samples into
 * per-entity tracks sorted by time, and starts playback from the current world tick. On each
 * server tick, tickPlay draws the non-presence events that are inside their 16-tick window and
 * redraws interpolated entity outlines every third tick. Playback returns to LOADED after the
 * duration plus 16 ticks, and eject drops the item and clears all state. Saving stores the play
 * state, start tick, duration and record, and loading parses the events again so playback can
 * continue.
 */
package net.tortavik.vestige.block.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.tortavik.vestige.block.MemoryPlayer;
import net.tortavik.vestige.util.MemoryOutlineRenderer;

import org.joml.Vector3f;

/**
 * Block entity for {@link net.tortavik.vestige.block.MemoryPlayer}.
 *
 * <p>Stores a single inserted Memory record and replays its recorded events
 * using golden dust particle outlines.</p>
 */
public class MemoryPlayerBlockEntity extends class_2586 {
    /** Ticks over which a single RecordedEvent is "playing" (most events are instantaneous). */
    private static final int EVENT_PARTICLE_TICKS = 16;
    /** Default playback duration used when a record carries no duration. */
    private static final int DEFAULT_DURATION_TICKS = 20 * 60;
    /** How often to recompute and redraw the interpolated entity outlines. */
    private static final int MOVEMENT_DRAW_INTERVAL_TICKS = 3;
    /** Ticks a movement sample is held after its tickOffset before disappearing. */
    private static final int MOVEMENT_LINGER_TICKS = EVENT_PARTICLE_TICKS;

    /**
     * Marks events that carry no entity id; buildMovementTracks skips these, so they never form a
     * track.
     */
    private static final String NO_ENTITY_ID = "";

    /**
     * One dust colour and size shared by every outline and burst this block draws.
     */
    private static final class_2390 GOLD_DUST =
            new class_2390(new Vector3f(1.0F, 0.82F, 0.15F), 0.4F);

    /**
     * EMPTY means no record, LOADED means a record is held but idle, and PLAYING means a replay is
     * running; only PLAYING lights the block.
     */
    public enum PlayState { EMPTY, LOADED, PLAYING }

    /** A live particle event derived from a stored Memory record. */
    private record RecordedEvent(int tickOffset, MemoryStoneBlockEntity.EventType type,
                                  double dx, double dy, double dz,
                                  float width, float height, String entityId) {}

    /**
     * An empty stack means no record; hasRecord and eject both test for this.
     */
    private class_1799 storedRecord = class_1799.field_8037;
    /**
     * Parsed events in stored order; tickPlay scans all of the non-presence events on every
     * playing tick.
     */
    private final List<RecordedEvent> events = new ArrayList<>();
    /**
     * Derived from events, keyed by entity id, with each list sorted by tickOffset so
     * interpolation can walk adjacent pairs.
     */
    private final Map<String, List<RecordedEvent>> movementTracks = new HashMap<>();
    private int durationTicks = DEFAULT_DURATION_TICKS;
    private PlayState playState = PlayState.EMPTY;
    /**
     * World tick at which playback began, and -1 while empty; elapsed time is measured from it.
     */
    private long playStartTime = -1L;

    public MemoryPlayerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MEMORY_PLAYER, pos, state);
    }

    /**
     * Client worlds return at once, so playback and the LIT update run only on the server; the
     * block state is written only when LIT differs from PLAYING, which avoids an update on every
     * tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 blockState, MemoryPlayerBlockEntity entity) {
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        if (entity.playState == PlayState.PLAYING) {
            entity.tickPlay(serverWorld);
        }

        boolean shouldGlow = entity.playState == PlayState.PLAYING;
        if (blockState.method_11654(MemoryPlayer.LIT) != shouldGlow) {
            world.method_8652(pos, blockState.method_11657(MemoryPlayer.LIT, shouldGlow), 3);
        }
    }

    /** Indexes ENTITY_PRESENCE events by entity id so the playback tick can interpolate position. */
    private void buildMovementTracks() {
        // Clearing first stops a rebuild from appending samples to tracks from a previous record.
        movementTracks.clear();
        for (RecordedEvent event : events) {
            if (event.type() == MemoryStoneBlockEntity.EventType.ENTITY_PRESENCE
                    && !event.entityId().isEmpty()) {
                movementTracks.computeIfAbsent(event.entityId(), id -> new ArrayList<>()).add(event);
            }
        }
        for (List<RecordedEvent> track : movementTracks.values()) {
            // interpolateTrack treats index 0 as the earliest sample and the last index as the
            // latest, so this sort is required.
            track.sort(Comparator.comparingInt(RecordedEvent::tickOffset));
        }
    }

    private void tickPlay(class_3218 world) {
        long elapsed = world.method_8510() - playStartTime;

        for (RecordedEvent event : events) {
            if (event.type() == MemoryStoneBlockEntity.EventType.ENTITY_PRESENCE) {
                continue;
            }
            // Each event is live for relative ticks 0 to 15 and bursts on even ticks, giving 8
            // bursts; an event at offset 40 draws at elapsed 40, 42, and so on up to 54.
            long relative = elapsed - event.tickOffset();
            if (relative < 0 || relative >= EVENT_PARTICLE_TICKS) {
                continue;
            }
            if (relative % 2 == 0) {
                spawnEventParticles(world, event);
            }
        }

        // Outlines are redrawn only when elapsed is a multiple of 3 (0, 3, 6 and so on), which
        // limits particle spawning.
        if (elapsed % MOVEMENT_DRAW_INTERVAL_TICKS == 0) {
            drawMovementTracks(world, elapsed);
        }

        // The extra 16 ticks let an event near the end finish its window; with a duration of 1200,
        // playback stops at elapsed 1217.
        if (elapsed > durationTicks + EVENT_PARTICLE_TICKS) {
            playState = PlayState.LOADED;
            method_5431();
        }
    }

    private void drawMovementTracks(class_3218 world, long elapsed) {
        for (List<RecordedEvent> track : movementTracks.values()) {
            RecordedEvent at = interpolateTrack(track, elapsed);
            if (at == null) {
                continue;
            }
            // Offsets are relative to the block's x/z centre and its bottom face.
            double x = field_11867.method_10263() + 0.5 + at.dx();
            double y = field_11867.method_10264() + at.dy();
            double z = field_11867.method_10260() + 0.5 + at.dz();
            MemoryOutlineRenderer.spawnBodyOutline(world, GOLD_DUST, x, y, z, at.width(), at.height());
        }
    }

    /**
     * Returns the interpolated position/size for an entity track at the given elapsed tick,
     * or null if the entity should not be drawn at this time (outside its tracked window).
     */
    private static RecordedEvent interpolateTrack(List<RecordedEvent> track, long elapsed) {
        // A null result tells drawMovementTracks to skip this entity for the current redraw.
        if (track.isEmpty()) {
            return null;
        }
        RecordedEvent first = track.get(0);
        RecordedEvent last = track.get(track.size() - 1);
        if (elapsed < first.tickOffset()) {
            return null;
        }
        // The last sample stays visible for 16 ticks; with a last offset of 100 it is drawn
        // unchanged through elapsed 116.
        if (elapsed > last.tickOffset() + MOVEMENT_LINGER_TICKS) {
            return null;
        }
        if (elapsed >= last.tickOffset()) {
            return last;
        }

        // The loop picks the first adjacent pair that brackets elapsed; the first and last samples
        // are only a fallback.
        RecordedEvent before = first;
        RecordedEvent after = last;
        for (int i = 0; i < track.size() - 1; i++) {
            RecordedEvent a = track.get(i);
            RecordedEvent b = track.get(i + 1);
            if (elapsed >= a.tickOffset() && elapsed <= b.tickOffset()) {
                before = a;
                after = b;
                break;
            }
        }

        long span = after.tickOffset() - before.tickOffset();
        // Duplicate offsets give a span of 0, so t is 0 and the earlier sample is used. For
        // example, before at tick 10 with dx 0 and after at tick 20 with dx 2 give t = 0.5 and dx
        // 1 at elapsed 15.
        double t = span <= 0 ? 0.0 : (elapsed - before.tickOffset()) / (double) span;
        double dx = lerp(before.dx(), after.dx(), t);
        double dy = lerp(before.dy(), after.dy(), t);
        double dz = lerp(before.dz(), after.dz(), t);
        float width = (float) lerp(before.width(), after.width(), t);
        float height = (float) lerp(before.height(), after.height(), t);
        // The caller reads only the position and size of this synthesized sample.
        return new RecordedEvent((int) elapsed, MemoryStoneBlockEntity.EventType.ENTITY_PRESENCE,
                dx, dy, dz, width, height, before.entityId());
    }

    private static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    private void spawnEventParticles(class_3218 world, RecordedEvent event) {
        double cx = field_11867.method_10263() + 0.5 + event.dx();
        double cy = field_11867.method_10264() + event.dy();
        double cz = field_11867.method_10260() + 0.5 + event.dz();

        // For ITEM_HELD, width sets the item outline size and height is ignored.
        if (event.type() == MemoryStoneBlockEntity.EventType.ITEM_HELD) {
            MemoryOutlineRenderer.spawnHeldItemOutline(world, GOLD_DUST, cx, cy, cz, event.width());
            return;
        }

        // Block events are drawn as a cube outline sized by width; a break also adds a 10-particle
        // burst at mid-height.
        if (event.type() == MemoryStoneBlockEntity.EventType.BLOCK_BREAK
                || event.type() == MemoryStoneBlockEntity.EventType.BLOCK_PLACE) {
            MemoryOutlineRenderer.spawnBlockOutline(world, GOLD_DUST, cx, cy, cz, event.width());
            if (event.type() == MemoryStoneBlockEntity.EventType.BLOCK_BREAK) {
                world.method_14199(GOLD_DUST, cx, cy + event.height() / 2.0, cz,
                        10, 0.3, 0.3, 0.3, 0.03);
            }
            return;
        }

        // Every other type, DEATH included, is drawn as a body outline; DEATH also adds a
        // 14-particle burst.
        MemoryOutlineRenderer.spawnBodyOutline(world, GOLD_DUST, cx, cy, cz, event.width(), event.height());
        if (event.type() == MemoryStoneBlockEntity.EventType.DEATH) {
            world.method_14199(GOLD_DUST, cx, cy + event.height() / 2.0, cz,
                    14, 0.35, 0.35, 0.35, 0.02);
        }
    }

    public boolean hasRecord() {
        return !storedRecord.method_7960();
    }

    public boolean isPlaying() {
        return playState == PlayState.PLAYING;
    }

    /**
     * Inserts a copy of a Memory item and starts playback if it holds any events.
     */
    public void insertAndPlay(class_1799 recordStack) {
        storedRecord = recordStack.method_7972();
        parseEvents(storedRecord);
        buildMovementTracks();
        // With no world attached yet, the start tick falls back to 0.
        playStartTime = field_11863 != null ? field_11863.method_8510() : 0L;
        // A record with no events is held idle instead of played.
        playState = events.isEmpty() ? PlayState.LOADED : PlayState.PLAYING;
        method_5431();
    }

    /** Ejects the stored Memory item at the block's position and resets state. */
    public void eject() {
        // Nothing happens when the block is empty or the world is not a server world, so the
        // stored state is kept in those cases.
        if (storedRecord.method_7960() || !(field_11863 instanceof class_3218 serverWorld)) {
            return;
        }
        class_1542 itemEntity = new class_1542(
                serverWorld,
                field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5,
                storedRecord.method_7972());
        itemEntity.method_6988();
        serverWorld.method_8649(itemEntity);

        // State is reset only after the item entity has been added to the world.
        storedRecord = class_1799.field_8037;
        events.clear();
        movementTracks.clear();
        playState = PlayState.EMPTY;
        playStartTime = -1L;
        method_5431();
    }

    private void parseEvents(class_1799 stack) {
        events.clear();
        // Resetting here keeps a record without a duration from inheriting the previous record's
        // value.
        durationTicks = DEFAULT_DURATION_TICKS;

        // data is null when the stack has no tag or no MemoryData compound, and events then stay
        // empty.
        class_2487 data = stack.method_7985() && stack.method_7969() != null
                && stack.method_7969().method_10545("MemoryData")
                ? stack.method_7969().method_10562("MemoryData")
                : null;
        if (data == null) {
            return;
        }
        if (data.method_10545("duration")) {
            durationTicks = data.method_10550("duration");
        }
        // 10 is the compound tag type
        class_2499 list = data.method_10554("events", 10);
        // Each compound becomes one event; a missing id becomes NO_ENTITY_ID, and an unknown type
        // name makes Enum.valueOf throw IllegalArgumentException.
        for (int i = 0; i < list.size(); i++) {
            class_2487 eventNbt = list.method_10602(i);
            events.add(new RecordedEvent(
                    eventNbt.method_10550("tick"),
                    MemoryStoneBlockEntity.EventType.valueOf(eventNbt.method_10558("type")),
                    eventNbt.method_10574("x"),
                    eventNbt.method_10574("y"),
                    eventNbt.method_10574("z"),
                    eventNbt.method_10583("w"),
                    eventNbt.method_10583("h"),
                    eventNbt.method_10545("id") ? eventNbt.method_10558("id") : NO_ENTITY_ID));
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        // The record is written only when present, so an empty block saves no storedRecord key.
        nbt.method_10582("playState", playState.name());
        nbt.method_10544("playStartTime", playStartTime);
        nbt.method_10569("durationTicks", durationTicks);
        if (!storedRecord.method_7960()) {
            nbt.method_10566("storedRecord", storedRecord.method_7953(new class_2487()));
        }
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        String stateName = nbt.method_10558("playState");
        // A missing playState key reads as an empty string and maps to EMPTY.
        playState = stateName.isEmpty() ? PlayState.EMPTY : PlayState.valueOf(stateName);
        playStartTime = nbt.method_10537("playStartTime");
        // When a record is present, parseEvents below resets durationTicks from the record's own
        // data, overriding this value.
        durationTicks = nbt.method_10545("durationTicks") ? nbt.method_10550("durationTicks") : DEFAULT_DURATION_TICKS;

        if (nbt.method_10545("storedRecord")) {
            storedRecord = class_1799.method_7915(nbt.method_10562("storedRecord"));
            parseEvents(storedRecord);
        } else {
            storedRecord = class_1799.field_8037;
            events.clear();
        }

        // playStartTime is restored above, so playback continues against the same world tick;
        // tracks are needed only while playing.
        if (playState == PlayState.PLAYING) {
            buildMovementTracks();
        }
    }
}
