package net.tortavik.vestige.entity.custom;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

// Driven by a door-echo task: the gildling walks to the site, then stands and places the
// copied door and sign with a short placing animation.
public class GildlingPlaceDoorGoal extends class_1352 {

    // How many ticks the gildling spends placing the door before it's set in
    private static final int PLACE_DURATION_TICKS = 20;
    // Squared distance within which the gildling is close enough to the site to place
    private static final double ARRIVE_DIST_SQ = 3.0;

    private final GildlingEntity gildling;
    private GildlingEntity.DoorEchoTask task;
    private int placeTimer;
    private boolean placed;

    public GildlingPlaceDoorGoal(GildlingEntity gildling) {
        this.gildling = gildling;
        // Claims the movement and look controls, so lower-priority goals that need them pause
        // while a job runs.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Starts only for a pending job. method_6269 then takes it, making this false again.
        return gildling.getPendingDoorTask() != null;
    }

    @Override
    public boolean method_6266() {
        // Ends once placed. If the goal is cut short, method_6270 still releases the gildling, and
        // the unplaced task is dropped.
        return task != null && !placed;
    }

    @Override
    public void method_6269() {
        this.task = gildling.consumeDoorTask();
        this.placeTimer = 0;
        this.placed = false;
        moveTowardSite();
    }

    @Override
    public void method_6270() {
        gildling.finishDoorTask();
        this.task = null;
    }

    @Override
    public void method_6268() {
        if (task == null || !(gildling.method_37908() instanceof class_3218 serverWorld)) {
            return;
        }

        class_2338 site = task.replicaPos();
        // Distance is measured to the block centre. 3.0 squared means within about 1.73 blocks.
        double distSq = gildling.method_5649(site.method_10263() + 0.5, site.method_10264(), site.method_10260() + 0.5);

        if (distSq > ARRIVE_DIST_SQ) {
            // Still walking over
            gildling.setPlacingBlock(false);
            // Re-paths only when navigation has gone idle, not every tick.
            if (gildling.method_5942().method_6357()) {
                moveTowardSite();
            }
            return;
        }

        // Arrived: stop walking, face the site, and play the placing animation
        gildling.method_5942().method_6340();
        gildling.method_5988().method_20248(site.method_10263() + 0.5, site.method_10264() + 1.0, site.method_10260() + 0.5);
        gildling.setPlacingBlock(true);

        // 20 ticks is one second at the normal tick rate. The timer isn't reset if the gildling is
        // pushed out of range, so time already spent placing still counts.
        placeTimer++;
        if (placeTimer >= PLACE_DURATION_TICKS) {
            GildlingEntity.placeDoorEcho(serverWorld, task);
            gildling.setPlacingBlock(false);
            // method_6266 now returns false, so method_6270 runs next and clears the busy flag.
            placed = true;
        }
    }

    private void moveTowardSite() {
        class_2338 site = task.replicaPos();
        // Speed multiplier 1.0, aimed at the centre of the site block.
        gildling.method_5942().method_6337(site.method_10263() + 0.5, site.method_10264(), site.method_10260() + 0.5, 1.0);
    }
}
