// Stand-in for Minecraft's LookAroundGoal: now and then looks in a random direction.
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private final class_1308 mob;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override public boolean method_6264() { return mob.method_6051().method_43057() < 0.02F; }

    /**
     * False here, so it ends on the next tick; Minecraft keeps looking for a short while.
     */
    @Override public boolean method_6266() { return false; }

    @Override public void method_6269() {
        double angle = Math.PI * 2 * mob.method_6051().method_43058();
        mob.method_5988().method_20248(mob.method_23317() + Math.cos(angle), mob.method_23320(), mob.method_23321() + Math.sin(angle));
    }
}
