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
    static final class_3218 W = Host.overworld();
    static final class_1291 G = ModEffects.GILDING, S = class_1294.field_5910;
    static final class_757 R = Host.CLIENT.field_1773;
    static final class_1268 M = class_1268.field_5808;
    static final class_1269 OK = class_1269.field_21466, PASS = class_1269.field_5811;

    static class_1309 mob(double x, double z) { var g = ModEntities.GILDLING.method_5883(W); g.method_5814(x, -60, z); W.method_8649(g); return g; }
    static class_3222 at(String n, double x, double z, float pitch) { var p = Host.join(n, W, x, -60, z); p.method_36457(pitch); return p; }
    static class_1799 item(class_1792 i, class_1887 e, int l) { var s = new class_1799(i); s.method_7978(e, l); return s; }
    static float hit(class_1657 p, class_1309 t, float fall) { float h = t.method_6032(); p.field_6017 = fall; p.method_7324(t); h -= t.method_6032(); t.method_6033(99); return h; }
    static class_1269 use(class_1657 p, class_1799 s) { p.method_6122(M, s); return s.method_7913(W, p, M).method_5467(); }
    static int amp(class_1309 t) { return t.method_6112(G).method_5578(); }
    static boolean sound(class_3414 s, double x) { return W.sounds.stream().anyMatch(o -> o.sound() == s && o.x() == x); }

    @Test
    void harbingerGildingCritMarksPullsAndAddsDamage() {
        var p = at("GildA", 3010.5, 10.5, 0);
        var g = mob(3012.5, 10.5);
        p.method_6122(M, item(HARBINGER, GILDING, 1));
        assertEquals(15, hit(p, g, 1));
        assertEquals(0, amp(g));
        assertEquals(200, g.method_6112(G).method_5584());
        assertEquals(11.5, hit(p, g, 0));
        assertEquals(-0.8, g.method_18798().field_1352, 1e-9);
        assertEquals(0.1, g.method_18798().field_1351, 1e-9);
        assertTrue(sound(ModSounds.HARBINGER_SLICE, 3010.5));
    }

    @Test
    void thunderingKillStrikesGivesStrengthAndShakesCamera() {
        var p = Host.player();
        p.method_14251(W, 3050.5, -60, 50.5, 0, 0);
        p.method_6122(M, item(HARBINGER, THUNDERING, 1));
        p.method_6016(S);
        p.method_7324(mob(3052.5, 50.5));
        assertFalse(p.method_6059(S));
        List<class_1538> bolts;
        int i = 0;
        do {
            class_1309 g = mob(3052.5, 50.5);
            g.method_6033(1);
            p.method_7324(g);
            bolts = W.method_8390(class_1538.class, new class_238(3052, -61, 50, 3053, -59, 51), e -> true);
        } while (bolts.isEmpty() && ++i < 40);
        assertTrue(bolts.get(0).isCosmetic());
        assertEquals(100, p.method_6112(S).method_5584());
        var c = R.method_19418();
        float y = Host.CLIENT.field_1724.method_36454();
        Host.tick(1);
        assertNotEquals(y, c.method_19330());
        Host.tick(12);
        assertEquals(y, c.method_19330());
    }

    @Test
    void brushFlingsAndSplashes() {
        var p = at("BrushC", 3020.5, 20.5, 15);
        var g = mob(3020.5, 23.5);
        assertEquals(OK, use(p, item(GILDED_BRUSH, FLING, 2)));
        assertEquals(3.1, g.method_18798().field_1350, 1e-9);
        assertEquals(0.25, g.method_18798().field_1351, 1e-9);
        assertTrue(sound(class_3417.field_14919, 3020.5));
        var q = at("BrushC2", 3025.5, 20.5, 3);
        var h = mob(3025.5, 38.5);
        int n = W.particles.size();
        assertEquals(OK, use(q, item(GILDED_BRUSH, GILDED_SPLASH, 2)));
        assertEquals(160, h.method_6112(class_1294.field_5919).method_5584());
        assertEquals(n + 24, W.particles.size());
        assertTrue(sound(class_3417.field_14737, 3025.5));
    }

    @Test
    void gildingCritOnPlayerFlashesDoubleVision() {
        var t = Host.player();
        t.method_14251(W, 3080.5, -60, 80.5, 0, 0);
        t.method_6033(20);
        var a = at("GildD", 3082.5, 80.5, 0);
        a.method_6122(M, item(GILDED_BRUSH, GILDING, 1));
        hit(a, t, 1);
        Host.tick(34);
        assertEquals("vestige:shaders/post/gilding_double_vision.json", R.method_3183().method_1260());
        Host.tick(1);
        assertNull(R.method_3183());
    }

    @Test
    void comboCapsMovesAndEnds() {
        var a = at("GildF", 3030.5, 30.5, 0);
        class_1309 g = mob(3032.5, 30.5), h = mob(3030.5, 32.5);
        a.method_6122(M, item(GILDED_BRUSH, GILDING, 1));
        for (int i = 0; i < 4; i++) hit(a, g, 1);
        assertEquals(2, amp(g));
        assertEquals(12.5, hit(a, g, 0));
        assertEquals(12, hit(a, h, 1));
        assertFalse(g.method_6059(G));
        assertEquals(8, hit(a, g, 0));
        a.method_5643(new class_1282(h, h), 1);
        assertFalse(h.method_6059(G));
        assertEquals(8, hit(a, h, 0));
        a.method_6122(M, new class_1799(GILDED_BRUSH));
        hit(a, h, 1);
        assertFalse(h.method_6059(G));
    }

    @Test
    void cooldownsAndMissesActAsSword() {
        var p = at("BrushG", 3040.5, 40.5, 0);
        p.field_6017 = 3;
        var s = item(GILDED_BRUSH, FLING, 1);
        assertEquals(OK, use(p, s));
        assertEquals(2.2, p.method_18798().field_1350, 1e-9);
        assertEquals(0, p.field_6017);
        Host.tick(14);
        assertEquals(PASS, use(p, s));
        Host.tick(1);
        assertEquals(OK, use(p, s));
        var q = at("BrushG2", 3045.5, 40.5, 3);
        mob(3045.5, 62);
        assertEquals(PASS, use(q, item(GILDED_BRUSH, GILDED_SPLASH, 1)));
        assertEquals(PASS, use(q, new class_1799(GILDED_BRUSH)));
        var h = new class_1799(HARBINGER);
        assertEquals(class_1269.field_5812, use(q, h));
        q.method_7357().method_7906(HARBINGER, 5);
        assertEquals(class_1269.field_5814, use(q, h));
    }

    @Test
    void enchantmentsAndEffect() {
        class_1799 b = new class_1799(GILDED_BRUSH), h = new class_1799(HARBINGER);
        for (class_1887 e : List.of(FLING, GILDED_SPLASH)) {
            assertTrue(e.method_8192(b) && e.method_8193());
            assertFalse(e.method_8192(h));
            assertEquals(3, e.method_8183());
            assertEquals(21, e.method_8182(3));
            assertEquals(51, e.method_20742(3));
        }
        assertTrue(THUNDERING.method_8192(h) && THUNDERING.method_25949() && THUNDERING.method_25950());
        assertFalse(THUNDERING.method_8192(b) || THUNDERING.method_8193());
        assertTrue(GILDING.method_8192(h) && GILDING.method_8192(b));
        assertEquals(1, THUNDERING.method_8183() * GILDING.method_8183());
        assertEquals(class_4081.field_18272, G.method_18792());
        assertEquals(0xFFD700, G.method_5556());
    }
}
