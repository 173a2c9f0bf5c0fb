/*
 * Tracks a critical-hit combo on the server, one per attacker and against a single target.
 * onCriticalHit raises the level while the attacker keeps critting the same target with a
 * GILDING-enchanted weapon, reapplies the GILDING effect at a matching amplifier and sends a
 * double-vision flash to a player target. getBonusDamage turns that level into extra damage.
 * Switching targets clears the effect from the old one, and onEntityDamaged ends the combo owned
 * by the damaged entity. All state lives in the static COMBOS map keyed by attacker UUID.
 */
package net.tortavik.vestige.combat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.effect.ModEffects;
import net.tortavik.vestige.enchantment.ModEnchantments;
import net.tortavik.vestige.network.GildingNetworking;

public class GildingManager {

    private static final int MAX_LEVEL = 3;
    private static final float DAMAGE_PER_LEVEL = 1.5f;
    private static final int EFFECT_DURATION_TICKS = 200; // 10 seconds
    /**
     * Sent as the flash length with every packet from onCriticalHit.
     */
    public static final int DOUBLE_VISION_TICKS = 35;

    // attackerUUID -> combo state
    private static final Map<UUID, ComboState> COMBOS = new ConcurrentHashMap<>();

    private GildingManager() {}

    public static void onCriticalHit(class_1657 attacker, class_1309 target) {
        // Returns at once when the world's field_9236 flag is set, so the combo map is only
        // changed on the other side.
        if (attacker.method_37908().field_9236) return;

        class_1799 weapon = attacker.method_6047();
        int enchantLevel = class_1890.method_8225(ModEnchantments.GILDING, weapon);
        // Every crit that passes the side check is logged, even when the weapon has no GILDING
        // level.
        Vestige.LOGGER.info("[Gilding] crit detected: {} -> {} (weapon={}, gildingLevel={})",
                attacker.method_5477().getString(),
                target.method_5477().getString(),
                weapon.method_7909(),
                enchantLevel);
        // The enchantment level only gates the combo; the combo level below rises by one per crit
        // whatever that level is.
        if (enchantLevel <= 0) return;

        UUID attackerId = attacker.method_5667();
        ComboState state = COMBOS.get(attackerId);

        // A new target, or no combo yet, starts a fresh state at level 0. clearPreviousTarget
        // strips GILDING from the old target and does nothing when state is null or the world is
        // not a class_3218.
        if (state == null || !state.targetId.equals(target.method_5667())) {
            clearPreviousTarget(
                    attacker.method_37908() instanceof class_3218 sw ? sw : null,
                    state
            );

            state = new ComboState(target.method_5667());
            COMBOS.put(attackerId, state);
        }

        // Level climbs 1, 2, 3 and then stays at 3 on further crits of the same target.
        state.level = Math.min(state.level + 1, MAX_LEVEL);

        // Amplifier is level − 1, so a third consecutive crit applies amplifier 2; each crit
        // reapplies the effect for 200 ticks.
        target.method_6092(new class_1293(
                ModEffects.GILDING,
                EFFECT_DURATION_TICKS,
                state.level - 1,
                false,
                true,
                true
        ));

        Vestige.LOGGER.info("[Gilding] {} crit {} -> combo level {}",
                attacker.method_5477().getString(),
                target.method_5477().getString(),
                state.level);

        // Only targets that are class_3222 instances receive the flash packet; other living
        // targets get only the effect.
        if (target instanceof class_3222 serverTarget) {
            GildingNetworking.sendDoubleVisionFlash(serverTarget, DOUBLE_VISION_TICKS);
        }
    }

    /**
     * Bonus is 1.5 per combo level, but only against the tracked target: level 3 gives 4.5, and
     * any other victim gives 0.
     */
    public static float getBonusDamage(class_1309 attacker, class_1297 victim) {
        ComboState state = COMBOS.get(attacker.method_5667());
        if (state == null) return 0.0f;
        if (!state.targetId.equals(victim.method_5667())) return 0.0f;
        return state.level * DAMAGE_PER_LEVEL;
    }

    /**
     * Removes the combo keyed by the damaged entity's UUID, that is the one it holds as attacker,
     * and clears GILDING from that combo's target; an entity with no combo is ignored.
     */
    public static void onEntityDamaged(class_1309 damaged) {
        ComboState state = COMBOS.remove(damaged.method_5667());
        if (state == null) return;
        clearPreviousTarget(
                damaged.method_37908() instanceof class_3218 sw ? sw : null,
                state
        );
    }

    /**
     * Drops the state only; unlike onEntityDamaged, it leaves the GILDING effect on the last
     * target.
     */
    public static void onAttackerRemoved(UUID attackerId) {
        COMBOS.remove(attackerId);
    }

    /**
     * Looks the target up by UUID in the given world and removes GILDING only if it resolves to a
     * class_1309; a target not found there is left alone.
     */
    private static void clearPreviousTarget(class_3218 world, ComboState state) {
        if (world == null || state == null) return;

        class_1297 previousTarget = world.method_14190(state.targetId);
        if (previousTarget instanceof class_1309 livingTarget) {
            livingTarget.method_6016(ModEffects.GILDING);
        }
    }

    /**
     * targetId is fixed for the life of a state, so a target change always means a new instance;
     * level stays 0 until the first crit raises it.
     */
    private static final class ComboState {
        private final UUID targetId;
        private int level;

        private ComboState(UUID targetId) {
            this.targetId = targetId;
            this.level = 0;
        }
    }
}
