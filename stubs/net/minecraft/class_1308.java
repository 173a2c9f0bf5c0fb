// Stand-in for Minecraft's MobEntity: runs its goals and a straight-line navigation each tick.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333();

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) method_5959();
    }

    protected void method_5959() {
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23719).method_26868(class_5134.field_23717, 16.0);
    }

    public class_1408 method_5942() { return navigation; }

    public class_1333 method_5988() { return lookControl; }

    public class_5819 method_6051() { return method_37908().method_8409(); }

    /**
     * Goals and navigation run straight from this tick on both sides, unlike Minecraft, which runs
     * them in its AI step.
     */
    @Override public void method_5773() {
        super.method_5773();
        field_6201.method_6275();
        navigation.method_6360();
    }
}
