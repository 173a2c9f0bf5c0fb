// Stand-in for Minecraft's DoorBlock: two halves, facing the placer.
package net.minecraft;

public class class_2323 extends class_2248 {
    public static final class_2753 field_10938 = class_2741.field_12481;
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;

    public class_2323(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10946, class_2756.field_12607));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10938, field_10946);
    }

    /**
     * Always gives a state here, even when the block above is blocked; Minecraft then gives null.
     */
    @Override public class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(field_10938, context.method_8042()).method_11657(field_10946, class_2756.field_12607);
    }

    @Override public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }
}
