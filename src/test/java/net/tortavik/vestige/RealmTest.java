package net.tortavik.vestige;

import static net.minecraft.class_2246.*;
import static net.tortavik.vestige.Host.*;
import static net.tortavik.vestige.entity.ModEntities.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.*;
import net.tortavik.vestige.block.*;
import net.tortavik.vestige.entity.custom.*;
import net.tortavik.vestige.event.*;
import net.tortavik.vestige.item.*;
import org.junit.jupiter.api.Test;

class RealmTest {
  static class_3218 R = realm(), O = overworld();

  static class_2338 p(int x, int y, int z) { return new class_2338(x, y, z); }
  static class_2248 b(int x, int y, int z) { return R.method_8320(p(x, y, z)).method_26204(); }
  static class_1799 door() { return new class_1799(field_10149.method_8389()); }
  static class_2680 up(class_2680 s) { return s.method_11657(class_2323.field_10946, class_2756.field_12609); }
  static String at(class_1297 e) { return (e.method_37908() == R ? "R" : "O") + e.method_24515(); }
  static void go(class_3222 q, class_2338 d, int y) { q.method_14251(R, d.method_10263() + .5, y, d.method_10260() + .5, 0, 0); }
  static List<GildlingEntity> gs(int x, int z, int r) { return R.method_8390(GildlingEntity.class, new class_238(x - r, 0, z - r, x + r, 9, z + r), e -> true); }
  static boolean sp(class_3218 w, int x, int y, int z) { return class_1317.method_20638(GILDLING, w, class_3730.field_16472, p(x, y, z), w.method_8409()); }
  static GildlingEntity lone(int x, int z) {
    for (int i = 0; i < 25; i++) R.method_8497((x >> 4) + i % 5 - 2, (z >> 4) + i / 5 - 2);
    gs(0, 0, 2000).forEach(class_1297::method_31472);
    useOn(join("E", R, x, 5, z), new class_1799(ModItems.GILDLING_SPAWN_EGG), p(x, 4, z));
    R.method_8409().method_43052(7);
    return gs(x, z, 1).get(0);
  }

  static class_2338 echo(int x, int z) {
    for (int i = -30; i < 31; i++) for (int j = -30; j < 31; j++) if (b(x + i, 5, z + j) instanceof class_2323) return p(x + i, 5, z + j);
    return null;
  }

  static String run(GildlingEntity g, int x, int z) {
    String s = "";
    while (echo(x, z) == null && s.length() < 300) {
      tick(1);
      CLIENT.method_1561().method_3953(g).method_3936(g, 0, 1, null, null, 0);
      s += g.getAnimatableInstanceCache().getManager().getAnimationControllers().get("Movement").getCurrentRawAnimation().getAnimationStages().get(0).charAt(0);
    }
    return s;
  }

  @Test
  void generation() {
    var g = R.method_14178(); var h = class_2902.class_2903.field_13203;
    int[] c = {400, 300, 1001, 0, 1200, 0, 28, 0, 10, 10};
    for (int i = 0, x, z; i < 10; i += 2) {
      assertEquals(R.method_8624(h, x = c[i], z = c[i + 1]), g.method_16397(x, z, h, R, null));
      var s = g.method_26261(x, z, R, null);
      for (int y = -256; y < 256; y++) assertEquals(R.method_8320(p(x, y, z)), s.method_32892(y));
    }
    var u = new HashSet<class_2248>();
    for (int x = 400; x < 416; x++) for (int y = -255; y < 1; y++) u.add(b(x, y, 300));
    assertTrue(u.containsAll(List.of(field_10124, field_10340, field_10418, field_10212)));
    assertEquals(List.of(field_9987, field_10566, field_10219, field_10056, field_10124, field_10171, field_10056, field_10056, field_10124, field_9987, field_10219),
        List.of(b(400, -256, 300), b(400, 1, 300), b(1000, 4, 0), b(1001, 4, 0), b(1200, 8, 0), b(1200, 9, 0), b(1201, 9, 0), b(1204, 8, 4),
            b(27, 20, 0), b(10, -256, 10), b(31, 4, 0)));
    for (int x = 28; x < 31; x++) assertTrue(List.of(field_23869, field_23874, field_23875).contains(b(x, 255, 0)));
    var m = R.method_23753(p(1000, 4, 0));
    assertSame(class_1959.entryOf(ETERNAL_PLAINS), m);
    assertNotSame(m, R.method_23753(p(1004, 4, 0)));
  }

  @Test
  void hubPastedOnce() {
    for (int x = -3; x < 4; x++) for (int z = -3; z < 4; z++) assertEquals(field_10056, b(x, 4, z));
    R.method_8652(p(3, 4, 3), field_10124.method_9564(), 3);
    ServerWorldEvents.LOAD.invoker().onWorldLoad(server(), R);
    assertEquals(field_10124, b(3, 4, 3));
  }

  @Test
  void gateRoundTrip() {
    var q = player();
    var i = new class_1799(ModBlocks.THE_ETERNAL_GATE.method_8389());
    try {
      useOn(q, i, p(5005, -61, 5));
      useOn(q, i, p(5005, -60, 5));
      assertEquals("R" + p(0, 5, 0), at(q));
      R.method_8652(p(2, 5, 2), ModBlocks.THE_ETERNAL_GATE.method_9564(), 3);
      useOn(q, i, p(2, 5, 2));
      assertEquals("O" + p(0, -60, 0), at(q));
    } finally {
      q.method_14251(O, .5, -60, .5, 0, 0);
    }
  }

  @Test
  void gildlings() {
    var g = lone(440, 320);
    assertEquals(List.of(class_1311.field_6294, .5F, .9F, 50.0, .3, 16.0), List.of(g.method_5864().method_5891(), g.method_17681(), g.method_17682(),
        g.method_26825(class_5134.field_23716), g.method_26825(class_5134.field_23719), g.method_26825(class_5134.field_23717)));
    for (int x = 19; x < 23; x++) for (int z = 27; z < 31; z++) R.method_8497(x, z);
    var f = gs(336, 464, 32);
    assertFalse(f.isEmpty());
    for (var q : f) assertEquals(field_10219, R.method_8320(q.method_24515().method_10074()).method_26204());
    assertEquals(List.of(true, false, false), List.of(sp(R, 330, 5, 470), sp(R, 1201, 5, 1), sp(O, 5050, -60, 50)));
  }

  @Test
  void doorEchoAndReturn() {
    var g = lone(460, 400);
    var a = join("Alex", O, 5010.5, -60, 10.5);
    var b = join("Bob", R, 0, 5, 0);
    a.method_36456(-90);
    useOn(a, door(), p(5010, -61, 10));
    assertTrue(run(g, 460, 400).matches("W+P{19}I"));
    var d = echo(460, 400);
    var e = field_10149.method_9564().method_11657(class_2323.field_10938, class_2350.field_11034);
    assertEquals(List.of(e, up(e)), List.of(R.method_8320(d), R.method_8320(d.method_10084())));
    assertEquals("Alex", ((class_2625) R.method_8321(d.method_10093(class_2350.field_11043))).method_49853().method_49859(1, false).getString());
    var r = GildlingDoorRegistry.get(R);
    var l = new GildlingDoorRegistry.DoorLink(p(5010, -60, 10), a.method_5667());
    assertEquals(l, r.getLink(d));
    assertTrue(r.method_79());
    assertEquals(l, GildlingDoorRegistry.fromNbt(r.method_75(new class_2487())).getLink(d));
    go(a, d, 5); go(b, d, 5); tick(1);
    assertEquals("O" + p(5010, -60, 10), at(a));
    assertSame(R, b.method_37908());
    go(a, d, 4); tick(1);
    assertSame(R, a.method_37908());
    tick(40);
    assertSame(O, a.method_37908());
  }

  @Test
  void echoRules() {
    var g = lone(340, 340);
    var c = join("Cy", O, 5030.5, -60, 30.5);
    useOn(join("Dee", R, 375, 5, 375), door(), p(375, 4, 375));
    O.method_8652(p(5030, -59, 30), up(field_10149.method_9564()), 3);
    GildlingEntity.tryStartDoorEcho(O, p(5030, -59, 30), c);
    useOn(c, door(), p(5040, -61, 40)); useOn(c, door(), p(5050, -61, 50));
    run(g, 340, 340);
    assertEquals(p(5040, -60, 40), GildlingDoorRegistry.get(R).getLink(echo(340, 340)).overworldPos());
  }
}
