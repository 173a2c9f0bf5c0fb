// Stand-in for Minecraft's LookControl.
package net.minecraft;

public class class_1333 {
    private class_243 lookTarget;

    /**
     * Only stores the target; the head never turns, unlike Minecraft.
     */
    public void method_20248(double x, double y, double z) { lookTarget = new class_243(x, y, z); }
}
