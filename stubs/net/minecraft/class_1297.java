// Stand-in for Minecraft's Entity: position, velocity, rotation and a bounding box; no physics.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    private final class_1299<?> type;
    protected class_1937 field_6002;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    private float yaw;
    private float pitch;
    public float field_6017;
    public boolean field_6037;
    protected UUID field_6021 = UUID.randomUUID();
    private boolean onGround;
    private boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
    }

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return field_6002; }

    public double method_23317() { return pos.field_1352; }

    public double method_23318() { return pos.field_1351; }

    public double method_23321() { return pos.field_1350; }

    public double method_23320() { return pos.field_1351 + method_17682() * 0.85; }

    public class_243 method_19538() { return pos; }

    public class_2338 method_24515() { return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350); }

    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }

    public void method_33574(class_243 pos) { this.pos = pos; }

    public void method_24203(double x, double y, double z) { method_5814(x, y, z); }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public float method_17681() { return type.method_18386().field_18067; }

    public float method_17682() { return type.method_18386().field_18068; }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + method_17682(), pos.field_1350 + half);
    }

    public UUID method_5667() { return field_6021; }

    public boolean method_5805() { return !removed; }

    public boolean method_31481() { return removed; }

    public void method_31472() { removed = true; }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public boolean method_24828() { return onGround; }

    public void method_24830(boolean onGround) { this.onGround = onGround; }

    public class_243 method_5720() { return method_5828(1.0F); }

    /**
     * tickDelta is ignored in this stub, unlike Minecraft, whose version blends the previous and
     * current rotation by it.
     */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /**
     * tickDelta is ignored here too, so there is no blending between the previous and current
     * position as in Minecraft.
     */
    public class_243 method_5836(float tickDelta) { return new class_243(method_23317(), method_23320(), method_23321()); }

    public double method_5649(double x, double y, double z) { return pos.method_1025(new class_243(x, y, z)); }

    public class_2561 method_5477() { return class_2561.method_43471(type.method_5882()); }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    /**
     * Only the previous position is recorded; none of the per-tick entity work Minecraft's base
     * tick does is run.
     */
    public void method_5773() {
        field_6014 = pos.field_1352;
        field_6036 = pos.field_1351;
        field_5969 = pos.field_1350;
    }
}
