// Stand-in for Minecraft's FallingBlockEntity: falls a block a tick and lands on the first solid block.
package net.minecraft;

public class class_1540 extends class_1297 {
    private class_2680 blockState = class_2246.field_10124.method_9564();

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(class_1299.field_6089, world);
        entity.blockState = state;
        entity.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        world.method_8649(entity);
        return entity;
    }

    @Override public void method_5773() {
        super.method_5773();
        class_2338 pos = method_24515();
        if (method_37908().method_8320(pos.method_10074()).method_26215() && pos.method_10264() > method_37908().method_31607()) {
            // Moves a whole block each tick, where Minecraft's falling block speeds up under
            // gravity.
            method_5814(method_23317(), method_23318() - 1, method_23321());
            return;
        }
        class_2680 current = method_37908().method_8320(pos);
        method_37908().method_8652(pos, blockState, 3);
        if (blockState.method_26204() instanceof class_5688 landing) landing.method_10127(method_37908(), pos, blockState, current, this);
        method_31472();
    }
}
