/*
 * Tests the mod's combat effects in the overworld that Host starts. Each test spawns gildlings and
 * extra server players at y -60 in its own x range, from 3010 to 3082. It gives the attacker an
 * enchanted brush or harbinger and checks what the world records: health lost, gilding amplifier
 * and duration, velocity, strength, sounds and particles. hitDamage is the only attack path the
 * damage checks use, and it resets the target's health after each hit. Two tests use the client's
 * own player through Host.player(), because the camera and post-shader checks read the client
 * renderer.
 */
package net.tortavik.vestige;

import static net.tortavik.vestige.enchantment.ModEnchantments.*;
import static net.tortavik.vestige.item.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;
import net.tortavik.vestige.effect.ModEffects;
import net.tortavik.vestige.entity.ModEntities;
import net.tortavik.vestige.sound.ModSounds;

import org.junit.jupiter.api.Test;

class CombatTest {
    private static final class_3218 WORLD = Host.overworld();
    private static final class_1291 GILDING_EFFECT = ModEffects.GILDING;
    private static final class_1291 STRENGTH = class_1294.field_5910;
    private static final class_757 RENDERER = Host.CLIENT.field_1773;
    private static final class_1268 MAIN_HAND = class_1268.field_5808;
    private static final class_1269 CONSUME = class_1269.field_21466;
    private static final class_1269 PASS = class_1269.field_5811;

    /**
     * The spawn height matches the y that join uses, so attacker and target stand level for the
     * knock-back and reach numbers below.
     */
    private static class_1309 gildling(double x, double z) {
        class_1309 gildling = ModEntities.GILDLING.method_5883(WORLD);
        gildling.method_5814(x, -60, z);
        WORLD.method_8649(gildling);
        return gildling;
    }

    /**
     * Pitch is set after joining. The melee tests pass 0, while the brush tests vary it (15 for
     * the flinger, 3 for the splasher and misser).
     */
    private static class_3222 join(String name, double x, double z, float pitch) {
        class_3222 player = Host.join(name, WORLD, x, -60, z);
        player.method_36457(pitch);
        return player;
    }

    /**
     * Returns a new stack of the item with one enchantment at the given level; the tests use
     * levels 1 and 2.
     */
    private static class_1799 enchanted(class_1792 item, class_1887 enchantment, int level) {
        class_1799 stack = new class_1799(item);
        stack.method_7978(enchantment, level);
        return stack;
    }

    /** The damage one hit deals; the target is healed afterwards. */
    private static float hitDamage(class_1657 attacker, class_1309 target, float fallDistance) {
        // Damage is read as the drop in health across one attack, so it includes whatever bonus
        // the enchantment adds on that hit.
        float healthBefore = target.method_6032();
        // The tests pass 1 for their crit hits and 0 for plain ones, and expect different damage
        // for each, so this must be set before method_7324 runs.
        attacker.field_6017 = fallDistance;
        attacker.method_7324(target);
        float damage = healthBefore - target.method_6032();
        // Setting health back to 99 lets one test go on hitting the same target; without it, the
        // repeated hits in comboCapsMovesAndEnds would start from ever lower health.
        target.method_6033(99);
        return damage;
    }

    private static class_1269 use(class_1657 player, class_1799 stack) {
        // The stack has to be in the main hand before its use is called, because the use reads the
        // player's held item and hand.
        player.method_6122(MAIN_HAND, stack);
        // Only the result kind is returned; tests compare it with CONSUME, PASS and two other
        // constants.
        return stack.method_7913(WORLD, player, MAIN_HAND).method_5467();
    }

    private static int gildingAmplifier(class_1309 entity) { return entity.method_6112(GILDING_EFFECT).method_5578(); }

    private static boolean soundPlayedAt(class_3414 sound, double x) {
        // The match is on sound identity and the exact x of the play. Tests pass the player's x,
        // so these sounds are expected at the user, not at the target.
        return WORLD.sounds.stream().anyMatch(played -> played.sound() == sound && played.x() == x);
    }

    @Test
    void harbingerGildingCritMarksPullsAndAddsDamage() {
        class_3222 player = join("GildA", 3010.5, 10.5, 0);
        class_1309 gildling = gildling(3012.5, 10.5);
        player.method_6122(MAIN_HAND, enchanted(HARBINGER, GILDING, 1));
        // The first crit with level-1 gilding on the harbinger is expected to deal 15 and to leave
        // a mark at amplifier 0 lasting 200 ticks.
        assertEquals(15, hitDamage(player, gildling, 1));
        assertEquals(0, gildingAmplifier(gildling));
        assertEquals(200, gildling.method_6112(GILDING_EFFECT).method_5584());
        // A plain hit on the marked target deals 11.5. The attacker is at x 3010.5 and the
        // gildling at 3012.5, so an x velocity of -0.8 means the target is pulled back toward the
        // attacker, with 0.1 upward.
        assertEquals(11.5, hitDamage(player, gildling, 0));
        assertEquals(-0.8, gildling.method_18798().field_1352, 1e-9);
        assertEquals(0.1, gildling.method_18798().field_1351, 1e-9);
        assertTrue(soundPlayedAt(ModSounds.HARBINGER_SLICE, 3010.5));
    }

    @Test
    void thunderingKillStrikesGivesStrengthAndShakesCamera() {
        // The client's own player is teleported here because the camera shake is read from the
        // client renderer and the client player's yaw.
        class_3222 player = Host.player();
        player.method_14251(WORLD, 3050.5, -60, 50.5, 0, 0);
        player.method_6122(MAIN_HAND, enchanted(HARBINGER, THUNDERING, 1));
        // Strength is removed first, so that the later assertions see only what a kill grants.
        player.method_6016(STRENGTH);
        // A single hit on a full-health gildling must not grant strength.
        player.method_7324(gildling(3052.5, 50.5));
        assertFalse(player.method_6059(STRENGTH));
        List<class_1538> bolts;
        int attempts = 0;
        // A kill may not bring a bolt every time. Each pass therefore kills a new one-health
        // gildling at the same spot and looks for a bolt in the one-block box over it. After 40
        // empty passes, bolts.get(0) fails the test.
        do {
            class_1309 victim = gildling(3052.5, 50.5);
            victim.method_6033(1);
            player.method_7324(victim);
            bolts = WORLD.method_8390(class_1538.class, new class_238(3052, -61, 50, 3053, -59, 51), entity -> true);
        } while (bolts.isEmpty() && ++attempts < 40);
        assertTrue(bolts.get(0).isCosmetic());
        assertEquals(100, player.method_6112(STRENGTH).method_5584());
        // The camera yaw must differ from the player's yaw one tick after the strike and match it
        // again 12 ticks later, so the shake lasts at most 13 ticks.
        class_4184 camera = RENDERER.method_19418();
        float yaw = Host.CLIENT.field_1724.method_36454();
        Host.tick(1);
        assertNotEquals(yaw, camera.method_19330());
        Host.tick(12);
        assertEquals(yaw, camera.method_19330());
    }

    @Test
    void brushFlingsAndSplashes() {
        // The target is 3 blocks ahead along z (20.5 to 23.5). Level-2 fling is expected to throw
        // it at 3.1 along z and 0.25 upward, with the sound at the flinger.
        class_3222 flinger = join("BrushC", 3020.5, 20.5, 15);
        class_1309 flung = gildling(3020.5, 23.5);
        assertEquals(CONSUME, use(flinger, enchanted(GILDED_BRUSH, FLING, 2)));
        assertEquals(3.1, flung.method_18798().field_1350, 1e-9);
        assertEquals(0.25, flung.method_18798().field_1351, 1e-9);
        assertTrue(soundPlayedAt(class_3417.field_14919, 3020.5));
        class_3222 splasher = join("BrushC2", 3025.5, 20.5, 3);
        // This target is 18 blocks ahead (20.5 to 38.5), and the level-2 splash must still reach
        // it.
        class_1309 splashed = gildling(3025.5, 38.5);
        // The particle count is taken just before the use, so the 24 new particles are known to
        // come from this splash.
        int particlesBefore = WORLD.particles.size();
        assertEquals(CONSUME, use(splasher, enchanted(GILDED_BRUSH, GILDED_SPLASH, 2)));
        assertEquals(160, splashed.method_6112(class_1294.field_5919).method_5584());
        assertEquals(particlesBefore + 24, WORLD.particles.size());
        assertTrue(soundPlayedAt(class_3417.field_14737, 3025.5));
    }

    @Test
    void gildingCritOnPlayerFlashesDoubleVision() {
        // The target is the client's own player, because the post-shader it should get is read
        // from the client renderer.
        class_3222 target = Host.player();
        target.method_14251(WORLD, 3080.5, -60, 80.5, 0, 0);
        target.method_6033(20);
        class_3222 attacker = join("GildD", 3082.5, 80.5, 0);
        attacker.method_6122(MAIN_HAND, enchanted(GILDED_BRUSH, GILDING, 1));
        hitDamage(attacker, target, 1);
        // The double-vision post shader must still be loaded 34 ticks after the crit and gone one
        // tick later.
        Host.tick(34);
        assertEquals("vestige:shaders/post/gilding_double_vision.json", RENDERER.method_3183().method_1260());
        Host.tick(1);
        assertNull(RENDERER.method_3183());
    }

    @Test
    void comboCapsMovesAndEnds() {
        class_3222 attacker = join("GildF", 3030.5, 30.5, 0);
        class_1309 first = gildling(3032.5, 30.5);
        class_1309 second = gildling(3030.5, 32.5);
        attacker.method_6122(MAIN_HAND, enchanted(GILDED_BRUSH, GILDING, 1));
        // Four crits on the same target leave the amplifier at 2, which is the cap this test
        // expects.
        for (int i = 0; i < 4; i++) hitDamage(attacker, first, 1);
        assertEquals(2, gildingAmplifier(first));
        // A plain hit on the capped mark deals 12.5 with the level-1 brush.
        assertEquals(12.5, hitDamage(attacker, first, 0));
        // A crit on a second target moves the combo: the first target loses its mark, and its next
        // plain hit deals the unmarked 8.
        assertEquals(12, hitDamage(attacker, second, 1));
        assertFalse(first.method_6059(GILDING_EFFECT));
        assertEquals(8, hitDamage(attacker, first, 0));
        // When second damages the attacker, second's mark also ends, and a plain hit on it then
        // deals 8.
        attacker.method_5643(new class_1282(second, second), 1);
        assertFalse(second.method_6059(GILDING_EFFECT));
        assertEquals(8, hitDamage(attacker, second, 0));
        // A crit with an unenchanted brush must not put a mark on the target.
        attacker.method_6122(MAIN_HAND, new class_1799(GILDED_BRUSH));
        hitDamage(attacker, second, 1);
        assertFalse(second.method_6059(GILDING_EFFECT));
    }

    @Test
    void cooldownsAndMissesActAsSword() {
        class_3222 flinger = join("BrushG", 3040.5, 40.5, 0);
        // Fall distance 3 before a level-1 self-fling; the fling must push the player 2.2 along z
        // and reset the fall distance to 0.
        flinger.field_6017 = 3;
        class_1799 brush = enchanted(GILDED_BRUSH, FLING, 1);
        assertEquals(CONSUME, use(flinger, brush));
        assertEquals(2.2, flinger.method_18798().field_1350, 1e-9);
        assertEquals(0, flinger.field_6017);
        // Use still passes 14 ticks after the fling and works again one tick later, which puts the
        // cooldown between 14 and 15 ticks.
        Host.tick(14);
        assertEquals(PASS, use(flinger, brush));
        Host.tick(1);
        assertEquals(CONSUME, use(flinger, brush));
        class_3222 misser = join("BrushG2", 3045.5, 40.5, 3);
        // The misser's target is 21.5 blocks ahead (40.5 to 62). The level-1 splash and the plain
        // brush both pass, as a sword's use would.
        gildling(3045.5, 62);
        assertEquals(PASS, use(misser, enchanted(GILDED_BRUSH, GILDED_SPLASH, 1)));
        assertEquals(PASS, use(misser, new class_1799(GILDED_BRUSH)));
        class_1799 harbinger = new class_1799(HARBINGER);
        // The harbinger returns field_5812 when free and field_5814 once a 5-tick cooldown is put
        // on its item.
        assertEquals(class_1269.field_5812, use(misser, harbinger));
        misser.method_7357().method_7906(HARBINGER, 5);
        assertEquals(class_1269.field_5814, use(misser, harbinger));
    }

    @Test
    void enchantmentsAndEffect() {
        class_1799 brush = new class_1799(GILDED_BRUSH);
        class_1799 harbinger = new class_1799(HARBINGER);
        for (class_1887 enchantment : List.of(FLING, GILDED_SPLASH)) {
            assertTrue(enchantment.method_8192(brush) && enchantment.method_8193());
            assertFalse(enchantment.method_8192(harbinger));
            assertEquals(3, enchantment.method_8183());
            assertEquals(21, enchantment.method_8182(3));
            assertEquals(51, enchantment.method_20742(3));
        }
        assertTrue(THUNDERING.method_8192(harbinger) && THUNDERING.method_25949() && THUNDERING.method_25950());
        assertFalse(THUNDERING.method_8192(brush) || THUNDERING.method_8193());
        assertTrue(GILDING.method_8192(harbinger) && GILDING.method_8192(brush));
        // The product of the two max levels is 1 only when both max levels are 1.
        assertEquals(1, THUNDERING.method_8183() * GILDING.method_8183());
        assertEquals(class_4081.field_18272, GILDING_EFFECT.method_18792());
        assertEquals(0xFFD700, GILDING_EFFECT.method_5556());
    }
}
