// Stand-in for Minecraft's Enchantment.
package net.minecraft;

public class class_1887 {
    private final class_1886 target;

    /**
     * Rarity and slot types are dropped in this stub, unlike Minecraft, which stores them.
     */
    protected class_1887(class_1888 rarity, class_1886 target, class_1304[] slotTypes) {
        this.target = target;
    }

    public int method_8183() { return 1; }

    public int method_8182(int level) { return 1 + level * 10; }

    public int method_20742(int level) { return method_8182(level) + 5; }

    public boolean method_8192(class_1799 stack) { return target.method_8177(stack.method_7909()); }

    public boolean method_8193() { return false; }

    public boolean method_25949() { return true; }

    public boolean method_25950() { return true; }

    /** Stand-in for Enchantment.Rarity. */
    public enum class_1888 {
        field_9087, field_9090, field_9088, field_9091
    }
}
