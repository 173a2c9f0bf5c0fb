// Stand-in for Minecraft's ServerPlayerInteractionManager: using items and blocks, breaking blocks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
    protected final class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        class_1269 result = state.method_26204().method_9534(state, world, hit.method_17777(), player, hand, hit);
        if (result.method_23665() || stack.method_7960()) return result;
        return stack.method_7981(new class_1838(player, hand, hit));
    }

    /**
     * Fires only PlayerBlockBreakEvents.AFTER; BEFORE is never asked, and no drops or tool checks
     * happen.
     */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (!world.method_8652(pos, class_2246.field_10124.method_9564(), 3)) return false;
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, field_14008, pos, state, blockEntity);
        return true;
    }
}
