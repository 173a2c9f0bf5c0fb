/*
 * Makes a sword item that adds effects after each hit it lands. The server plays a slice sound, an
 * airborne attacker pulls the target horizontally toward itself, and a stack with thundering has a
 * 50% chance to strike lightning at the target and shake a player attacker's screen. With
 * thundering, a target that is dead after the hit also grants the attacker a 100-tick effect.
 * Right-click use never defers to the superclass and only reports whether the item is cooling
 * down.
 */
package net.tortavik.vestige.item.custom;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.tortavik.vestige.enchantment.ModEnchantments;
import net.tortavik.vestige.network.ModNetworking;
import net.tortavik.vestige.sound.ModSounds;

public class Harbinger extends class_1829 {
    /** Horizontal pull strength toward the attacker on a jump hit. */
    private static final double PULL_STRENGTH = 0.8D;
    /** Small upward boost so the target lifts slightly off the ground. */
    private static final double PULL_LIFT = 0.1D;

    /**
     * Compared against a random float from the server world, so about half of thundering hits
     * strike lightning.
     */
    private static final float THUNDERING_PROC_CHANCE = 0.5F;
    /**
     * Intensity and tick count go unchanged to the attacking player through
     * ModNetworking.sendScreenShake.
     */
    private static final float THUNDERING_SHAKE_INTENSITY = 0.8F;
    private static final int   THUNDERING_SHAKE_TICKS     = 12;
    private static final int THUNDERING_STRENGTH_DURATION_TICKS = 100;

    public Harbinger(class_1792.class_1793 settings) {
        // Passes the material class_1834.field_8930, with 6 and -3.0F, to the superclass.
        super(class_1834.field_8930, 6, -3.0F, settings);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Keeps the superclass result and returns it unchanged after the extra effects run.
        boolean result = super.method_7873(stack, target, attacker);

        if (!attacker.method_37908().method_8608()) {
            attacker.method_37908().method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                    ModSounds.HARBINGER_SLICE, class_3419.field_15248, 1.0f, 1.0f);
        }

        // Counts a hit as a jump attack when the attacker has field_6017 above 0 and is not on the
        // ground at the moment of the hit.
        boolean jumpAttack = attacker.field_6017 > 0.0F && !attacker.method_24828();
        if (jumpAttack && target.method_5805()) {
            // World-space pull toward the attacker's current position.
            class_243 pull = attacker.method_19538().method_1020(target.method_19538());
            // Drops the vertical part so the pull stays horizontal; PULL_LIFT supplies the only
            // upward motion.
            pull = new class_243(pull.field_1352, 0.0D, pull.field_1350);
            // Applies no pull when the attacker is almost directly above or below the target
            // (squared horizontal distance at most 1.0E-4). A target 3 blocks east of the attacker
            // gets (-0.8, 0.1, 0) added to its velocity.
            if (pull.method_1027() > 1.0E-4D) {
                pull = pull.method_1029().method_1021(PULL_STRENGTH);
                target.method_18799(target.method_18798().method_1031(pull.field_1352, PULL_LIFT, pull.field_1350));
                target.field_6037 = true;
            }
        }
        applyThundering(stack, target, attacker);
        return result;
    }
    
    private void applyThundering(class_1799 stack, class_1309 target, class_1309 attacker) {
        int thunderingLevel = class_1890.method_8225(ModEnchantments.THUNDERING, stack);
        // Returns before any roll when the stack lacks thundering or the code runs on the client,
        // so the cast below only ever sees a server world.
        if (thunderingLevel <= 0 || attacker.method_37908().method_8608()) {
            return;
        }

        class_3218 serverWorld = (class_3218) attacker.method_37908();
        if (serverWorld.method_8409().method_43057() < THUNDERING_PROC_CHANCE) {
            class_1538 lightning = class_1299.field_6112.method_5883(serverWorld);
            // If lightning creation returns null, no bolt spawns but the screen shake below still
            // runs.
            if (lightning != null) {
                lightning.method_24203(target.method_23317(), target.method_23318(), target.method_23321());
                lightning.method_29498(true);
                serverWorld.method_8649(lightning);
            }

            // Only server-side player attackers receive the shake; mob attackers still trigger the
            // lightning.
            if (attacker instanceof class_3222 serverPlayer) {
                ModNetworking.sendScreenShake(
                        serverPlayer,
                        THUNDERING_SHAKE_INTENSITY,
                        THUNDERING_SHAKE_TICKS
                );
            }
        }

        // This check sits outside the chance roll, so a killing hit grants the effect even when no
        // lightning struck.
        if (!target.method_5805()) {
            attacker.method_6092(new class_1293(
                    class_1294.field_5910,
                    THUNDERING_STRENGTH_DURATION_TICKS,
                    0
            ));
        }
    }

    /**
     * Never calls the superclass: returns method_22431 while the item is cooling down and
     * method_22427 otherwise, with the held stack unchanged.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (user.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        } else {
            return class_1271.method_22427(stack);
        }
    }
}
