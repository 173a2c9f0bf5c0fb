package net.tortavik.vestige.entity.custom;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2508;
import net.minecraft.class_2561;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.block.TheEternalGate;
import net.tortavik.vestige.event.GildlingDoorRegistry;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Holds at most one door-echo job. pendingDoorTask means assigned but not yet taken, doorTaskBusy
 * lasts from take to finish, and placingBlock drives the placing animation.
 */
public class GildlingEntity extends class_1314 implements GeoEntity {

    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("Idle");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("Walk");
    /**
     * These names must match the animation file. Placeblock loops for as long as placingBlock
     * stays true.
     */
    private static final RawAnimation PLACE_ANIM = RawAnimation.begin().thenLoop("Placeblock");

    private static final int TASK_SEARCH_RADIUS = 40;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // The door-echo job a gildling is heading off to do, if it has one
    private DoorEchoTask pendingDoorTask;
    // Whether a gildling is currently committed to a job (walking or placing)
    private boolean doorTaskBusy;
    // Drives the place-block animation while the gildling is setting a block down
    private boolean placingBlock;

    // A copy of a door, waiting to be placed in the Eternal Realm.
    // doorLowerState carries the lower door half's facing/hinge/open state; the upper
    // half is derived from it when placing.
    record DoorEchoTask(class_2680 doorLowerState, class_2338 replicaPos, class_2338 signPos,
                        String playerName, class_2338 overworldDoorPos, UUID ownerUuid) {}

    public GildlingEntity(class_1299<? extends GildlingEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createGildlingAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 50D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23717, 16D);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take priority. The door goal at 1 outranks wandering and looking, and the
        // controls it claims keep those goals from steering the gildling during a job.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new GildlingPlaceDoorGoal(this));
        this.field_6201.method_6277(2, new class_1394(this, 1.0D));
        this.field_6201.method_6277(3, new class_1361(this, class_1657.class, 6.0F));
        this.field_6201.method_6277(4, new class_1376(this));
    }

    /**
     * Placing is checked first, so the gildling can't fall back to the walk animation while it
     * stands to place.
     */
    private PlayState movementPredicate(AnimationState<GildlingEntity> event) {
        if (placingBlock) {
            return event.setAndContinue(PLACE_ANIM);
        }
        if (event.isMoving()) {
            return event.setAndContinue(WALK_ANIM);
        }
        return event.setAndContinue(IDLE_ANIM);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // 5 is the blend time in ticks when switching between animations.
        controllers.add(new AnimationController<>(this, "Movement", 5, this::movementPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // --- Job seeking ---
    // A gildling is available when it isn't mid-job or already heading to work.

    boolean isAvailableForTask() {
        // Both checks are needed. Without the busy flag, a gildling already walking to a site
        // could receive a second job.
        return pendingDoorTask == null && !doorTaskBusy;
    }

    DoorEchoTask getPendingDoorTask() {
        return pendingDoorTask;
    }

    // Hands the pending task off to the goal and marks the gildling committed
    DoorEchoTask consumeDoorTask() {
        // Clearing pending and setting busy together keeps the gildling unavailable for the whole
        // job. This also keeps the goal from restarting until finishDoorTask runs.
        DoorEchoTask task = this.pendingDoorTask;
        this.pendingDoorTask = null;
        this.doorTaskBusy = true;
        return task;
    }

    /**
     * Also runs when the goal is interrupted, so placingBlock never stays set.
     */
    void finishDoorTask() {
        this.doorTaskBusy = false;
        this.placingBlock = false;
    }

    void setPlacingBlock(boolean placingBlock) {
        this.placingBlock = placingBlock;
    }

    // Echoes a door to the Eternal Realm: an available gildling there receives the copied
    // door and the task of placing it in a free grassy spot, plus the name of who placed it.
    // Only doors in the Overworld are echoed; the copy is always delivered to the Eternal
    // Realm, linked back to the door here.
    public static void tryStartDoorEcho(class_3218 overworld, class_2338 doorLowerPos, class_1657 caster) {
        // The caster's name and UUID are stored in the task, so there is nothing to do without a
        // caster.
        if (caster == null) {
            return;
        }
        if (overworld.method_27983() != class_1937.field_25179) {
            return;
        }

        class_2680 doorLowerState = overworld.method_8320(doorLowerPos);
        // Only the lower door half is accepted, so a click on the upper half echoes nothing.
        if (!(doorLowerState.method_26204() instanceof class_2323)
                || doorLowerState.method_11654(class_2323.field_10946) != class_2756.field_12607) {
            return;
        }

        // Returns null when that dimension isn't present on the server.
        class_3218 eternalRealm = overworld.method_8503().method_3847(TheEternalGate.ETERNAL_REALM);
        if (eternalRealm == null) {
            Vestige.LOGGER.warn("Gildling door echo: Eternal Realm isn't loaded, skipping.");
            return;
        }

        // Find gildlings in the Eternal Realm that are free to take the work
        class_238 searchBox = new class_238(-GILDLING_SEARCH_RADIUS, eternalRealm.method_31607(), -GILDLING_SEARCH_RADIUS,
                GILDLING_SEARCH_RADIUS, eternalRealm.method_31600(), GILDLING_SEARCH_RADIUS);
        List<GildlingEntity> candidates = eternalRealm.method_8390(GildlingEntity.class, searchBox,
                GildlingEntity::isAvailableForTask);
        if (candidates.isEmpty()) {
            Vestige.LOGGER.info("Gildling door echo: no available Gildlings in the Eternal Realm right now.");
            return;
        }

        // Assign the first available gildling that has a free spot near it to place the door
        for (GildlingEntity gildling : candidates) {
            // Each candidate gets up to MAX_SITE_ATTEMPTS random tries. A candidate with no usable
            // spot is skipped, not retried.
            class_2338 replicaPos = findGrassyReplicaSpotNear(eternalRealm, gildling.method_24515());
            if (replicaPos == null) {
                continue;
            }
            class_2338 signPos = findEternalSignSpot(eternalRealm, replicaPos);
            if (signPos == null) {
                continue;
            }

            // The name is captured now, so the sign shows the caster's name at cast time. The spot
            // isn't reserved, and nothing re-checks that it is still open before placing.
            gildling.pendingDoorTask = new DoorEchoTask(doorLowerState, replicaPos, signPos,
                    caster.method_5477().getString(), doorLowerPos.method_10062(), caster.method_5667());
            return;
        }

        Vestige.LOGGER.info("Gildling door echo: couldn't find a grassy spot near any available Gildling.");
    }

    // Picks a random open two-high spot on grass near the given position, staying within
    // the plains radius of the Realm's origin. Loads the chunk of each candidate it tries.
    private static class_2338 findGrassyReplicaSpotNear(class_3218 eternalRealm, class_2338 near) {
        // Each try offsets x and z by up to ±24 from the gildling.
        for (int i = 0; i < MAX_SITE_ATTEMPTS; i++) {
            int x = near.method_10263() + eternalRealm.method_8409().method_39332(-SITE_SEARCH_LOCAL_RADIUS, SITE_SEARCH_LOCAL_RADIUS);
            int z = near.method_10260() + eternalRealm.method_8409().method_39332(-SITE_SEARCH_LOCAL_RADIUS, SITE_SEARCH_LOCAL_RADIUS);

            // Squares in long to avoid int overflow. For example, x = 50000 squared is 2.5e9,
            // beyond int's range. Spots outside the disc are rejected: (800, 800) gives 1,280,000
            // > 1,000,000.
            if ((long) x * x + (long) z * z > (long) PLAINS_RADIUS * PLAINS_RADIUS) {
                continue;
            }

            // Loads the chunk so the height and block checks read real terrain. >> 4 gives chunk
            // coordinates and also floors negatives (-1 >> 4 = -1).
            eternalRealm.method_8497(x >> 4, z >> 4);
            int surfaceY = eternalRealm.method_8624(class_2902.class_2903.field_13202, x, z);
            class_2338 topPos = new class_2338(x, surfaceY, z);
            // topPos is the first block above the surface, so the grass must sit directly beneath
            // it.
            if (!eternalRealm.method_8320(topPos.method_10074()).method_27852(class_2246.field_10219)) {
                continue;
            }
            // Both door halves need air, and the floor under them must be solid.
            if (isOpenTwoHighSpot(eternalRealm, topPos)) {
                return topPos;
            }
        }
        return null;
    }

    // The first horizontal neighbour of the door site that is open and has a solid floor.
    private static class_2338 findEternalSignSpot(class_3218 eternalRealm, class_2338 replicaPos) {
        // Directions are tried in iteration order, and the first open neighbour wins.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_2338 signPos = replicaPos.method_10093(direction);
            if (isOpenFloorSpot(eternalRealm, signPos)) {
                return signPos;
            }
        }
        return null;
    }

    private static boolean isOpenTwoHighSpot(class_3218 world, class_2338 topPos) {
        return world.method_8320(topPos).method_26215()
                && world.method_8320(topPos.method_10084()).method_26215()
                && isSolidFloor(world, topPos.method_10074());
    }

    private static boolean isOpenFloorSpot(class_3218 world, class_2338 signPos) {
        return world.method_8320(signPos).method_26215() && isSolidFloor(world, signPos.method_10074());
    }

    /**
     * Requires a solid upward face on the block at pos.
     */
    private static boolean isSolidFloor(class_3218 world, class_2338 pos) {
        return world.method_8320(pos).method_26206(world, pos, class_2350.field_11036);
    }

    // Places the door copy and a sign bearing the caster's name, and links the two doors
    // in the registry. Runs when the gildling reaches the site, not at cast time.
    static void placeDoorEcho(class_3218 eternalRealm, DoorEchoTask task) {
        // Both halves come from the same lower state, so facing, hinge and open state match. Flag
        // 3 notifies neighbours and sends the change to clients.
        class_2680 lowerState = task.doorLowerState().method_11657(class_2323.field_10946, class_2756.field_12607);
        class_2680 upperState = task.doorLowerState().method_11657(class_2323.field_10946, class_2756.field_12609);
        eternalRealm.method_8652(task.replicaPos(), lowerState, 3);
        eternalRealm.method_8652(task.replicaPos().method_10084(), upperState, 3);

        class_2680 signState = class_2246.field_10121.method_9564()
                .method_11657(class_2508.field_11559, rotationFor(task.doorLowerState().method_11654(class_2323.field_10938)));
        eternalRealm.method_8652(task.signPos(), signState, 3);

        if (eternalRealm.method_8321(task.signPos()) instanceof class_2625 signEntity) {
            signEntity.method_49841(text -> text.method_49857(1, class_2561.method_43470(task.playerName())), true);
            signEntity.method_5431();
        }

        // Links the Realm copy to the Overworld door and the caster's UUID, only after both blocks
        // are placed.
        GildlingDoorRegistry.get(eternalRealm).link(task.replicaPos(), task.overworldDoorPos(), task.ownerUuid());
        Vestige.LOGGER.info("Gildling echoed a door at " + task.replicaPos()
                + " linked back to " + task.overworldDoorPos() + " in the Overworld.");
    }

    // Maps the door's facing to a standing sign's 16-step rotation
    private static int rotationFor(class_2350 direction) {
        switch (direction) {
            case field_11039:
                return 4;
            case field_11043:
                return 8;
            case field_11034:
                return 12;
            default:
                return 0;
        }
    }

    // Spots must lie within this many blocks of the Eternal Realm's origin
    private static final int PLAINS_RADIUS = 1000;

    // Candidate-spot search
    private static final int SITE_SEARCH_LOCAL_RADIUS = 24;
    /**
     * In the worst case, each candidate gildling loads up to 40 chunks per echo.
     */
    private static final int MAX_SITE_ATTEMPTS = 40;
    // Half-width of the box searched for available gildlings in the Eternal Realm
    private static final int GILDLING_SEARCH_RADIUS = 1100;
}
