/*
 * Gives a sword item a right-click ability chosen by its enchantments. With fling, it either
 * shoves the nearest living entity on the view line within 6 blocks or launches the user. With
 * gilded splash, it gives a living entity up to 20 blocks away a timed effect, gold particles and
 * a sound. Both abilities find targets through raycastEntity and share one 15-tick item cooldown,
 * which is set only when an ability fires. If neither ability applies, the use falls through to
 * the superclass.
 */
package net.tortavik.vestige.item.custom;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_5819;
import net.tortavik.vestige.enchantment.ModEnchantments;

import org.joml.Vector3f;

public class GildedBrush extends class_1829 {
    private static final double SPLASH_RANGE = 20.0D;
    private static final double FLING_RANGE = 6.0D;
    private static final double FLING_BASE_POWER = 2.2D;
    private static final double FLING_POWER_PER_LEVEL = 0.9D;
    private static final int COOLDOWN_TICKS = 15;

    public GildedBrush(class_1792.class_1793 settings) {
        // Passes the material class_1834.field_8929, with 7 and -2.3F as the sword's damage and
        // speed values, to the superclass.
        super(class_1834.field_8929, 7, -2.3F, settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // While the item is cooling down, both abilities are skipped and the call goes straight to
        // the superclass.
        if (!user.method_7357().method_7904(this)) {
            int flingLevel = class_1890.method_8225(ModEnchantments.FLING, stack);
            // tryFling returns true on both of its paths, so a stack with any fling level never
            // reaches the splash check below.
            if (flingLevel > 0 && tryFling(world, user, flingLevel)) {
                user.method_7357().method_7906(this, COOLDOWN_TICKS);
                return class_1271.method_29237(stack, world.method_8608());
            }

            int splashLevel = class_1890.method_8225(ModEnchantments.GILDED_SPLASH, stack);
            if (splashLevel > 0 && trySplash(world, user, splashLevel)) {
                user.method_7357().method_7906(this, COOLDOWN_TICKS);
                return class_1271.method_29237(stack, world.method_8608());
            }
        }

        return super.method_7836(world, user, hand);
    }

    /**
     * Runs its raycast wherever it is called and returns true whenever a target is found, but only
     * the server side applies the effect, particles and sound.
     */
    private boolean trySplash(class_1937 world, class_1657 user, int level) {
        class_1309 target = raycastEntity(user, SPLASH_RANGE);
        if (target == null) {
            return false;
        }

        if (!world.field_9236) {
            // Duration grows by 60 ticks per level above 1: level 1 gives 100 ticks, and level 3
            // gives 100 + 2 × 60 = 220.
            int durationTicks = 100 + (level - 1) * 60;
            target.method_6092(new class_1293(class_1294.field_5919, durationTicks, 0, false, true, true));
            // The particle spawn call needs a class_3218, hence the type check before
            // spawnGoldSplash.
            if (world instanceof class_3218 serverWorld) {
                spawnGoldSplash(serverWorld, target);
            }
            world.method_8396(null, target.method_24515(), class_3417.field_14737,
                    class_3419.field_15248, 1.0F, 1.4F);
        }

        return true;
    }

    /**
     * Spawns 24 single dust particles in colour (1.0, 0.84, 0.0) at scale 1.2, each with zero
     * spread and speed, scattered through the target's box.
     */
    private static void spawnGoldSplash(class_3218 world, class_1309 target) {
        class_5819 random = world.method_8409();
        class_2390 gold = new class_2390(new Vector3f(1.0F, 0.84F, 0.0F), 1.2F);
        for (int i = 0; i < 24; i++) {
            // Horizontal offsets fall in [-width/2, width/2) around the target's centre and the
            // vertical offset in [0, height) above its base. A target 0.6 wide and 1.8 tall gets
            // particles within 0.3 of its axis and up to 1.8 high.
            double ox = (random.method_43058() - 0.5D) * target.method_17681();
            double oy = random.method_43058() * target.method_17682();
            double oz = (random.method_43058() - 0.5D) * target.method_17681();
            world.method_14199(gold, target.method_23317() + ox, target.method_23318() + oy, target.method_23321() + oz, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    /**
     * Returns true on both paths: a hit shoves the target away from the user, and a miss launches
     * the user instead.
     */
    private boolean tryFling(class_1937 world, class_1657 user, int level) {
        // Power grows by 0.9 per level above 1: level 1 gives 2.2, level 2 gives 3.1, and level 3
        // gives 4.0.
        double power = FLING_BASE_POWER + (level - 1) * FLING_POWER_PER_LEVEL;
        class_1309 target = raycastEntity(user, FLING_RANGE);

        if (target != null) {
            class_243 push = target.method_19538().method_1020(user.method_19538());
            // When the two positions nearly coincide (squared length under 1.0E-4, a distance
            // under 0.01), the user's look direction replaces the difference so there is still a
            // direction to normalise.
            if (push.method_1027() < 1.0E-4D) {
                push = user.method_5720();
            }
            // The push is a unit vector scaled to power with 0.25 added upward. At level 1, a
            // target straight ahead gets 2.2 horizontally and 0.25 up added to its current
            // velocity.
            push = push.method_1029().method_1021(power).method_1031(0.0D, 0.25D, 0.0D);
            target.method_18799(target.method_18798().method_1019(push));
            target.field_6037 = true;
            if (!world.field_9236) {
                world.method_8396(null, target.method_24515(), class_3417.field_14919,
                        class_3419.field_15248, 1.0F, 0.7F);
            }
            return true;
        }

        // No target in range, so the user is launched along the direction from
        // computeSelfLaunchDirection, scaled by the same power.
        class_243 launch = computeSelfLaunchDirection(user).method_1021(power);
        user.method_18799(user.method_18798().method_1019(launch));
        user.field_6037 = true;
        user.field_6017 = 0.0F;
        if (!world.field_9236) {
            world.method_8396(null, user.method_24515(), class_3417.field_14919,
                    class_3419.field_15248, 1.0F, 1.2F);
        }
        return true;
    }

    /**
     * Mirrors a downward look upward by taking the absolute vertical component, so the launch
     * never points below horizontal. Looking along (0.6, -0.8, 0) yields (0.6, 0.8, 0), and
     * looking straight down yields straight up.
     */
    private static class_243 computeSelfLaunchDirection(class_1657 user) {
        class_243 look = user.method_5720();
        double verticalBoost = Math.abs(look.field_1351);
        class_243 direction = new class_243(look.field_1352, verticalBoost, look.field_1350);
        // Falls back to straight up when the vector is near zero, so normalising never runs on a
        // vector with no direction.
        return direction.method_1027() < 1.0E-6D ? new class_243(0.0D, 1.0D, 0.0D) : direction.method_1029();
    }

    /**
     * Returns the nearest alive living entity other than the user along the eye-level view line
     * within range, or null when nothing is hit.
     */
    private static class_1309 raycastEntity(class_1657 user, double range) {
        class_243 start = user.method_5836(1.0F);
        class_243 look = user.method_5828(1.0F);
        class_243 end = start.method_1019(look.method_1021(range));
        // Stretches the user's bounding box along the whole view segment and grows it by 1 block
        // on every side, so every entity the segment can reach is a candidate.
        class_238 searchBox = user.method_5829().method_18804(look.method_1021(range)).method_1014(1.0D);

        // Candidates are filtered to alive living entities other than the user, and the range is
        // passed squared (range * range) as the distance limit.
        class_3966 hit = class_1675.method_18075(
                user,
                start,
                end,
                searchBox,
                entity -> entity instanceof class_1309 && entity.method_5805() && entity != user,
                range * range
        );

        // Checks the hit entity again as class_1309 because the search returns a general entity
        // hit; a miss yields null.
        return hit != null && hit.method_17782() instanceof class_1309 living ? living : null;
    }
}
