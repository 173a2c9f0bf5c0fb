// Stand-in for Minecraft's EntityNavigation: walks straight at the mob's movement speed.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.speed = speed;
        // Always true here, with no path search; Minecraft returns false when no path is found.
        return true;
    }

    public void method_6340() { target = null; }

    public boolean method_6357() { return target == null; }

    public void method_6360() {
        if (target == null) return;
        class_243 offset = target.method_1020(mob.method_19538());
        double step = mob.method_26825(class_5134.field_23719) * speed;
        if (offset.method_1033() <= step) {
            mob.method_33574(target);
            target = null;
        } else {
            mob.method_33574(mob.method_19538().method_1019(offset.method_1029().method_1021(step)));
        }
    }
}
