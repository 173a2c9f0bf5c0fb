// Stand-in for Minecraft's LookAtEntityGoal: looks at a nearby entity of the given class.
package net.minecraft;

import java.util.EnumSet;

public class class_1361 extends class_1352 {
    private final class_1308 mob;
    private final Class<? extends class_1309> targetType;
    private final float range;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        if (mob.method_6051().method_43057() >= 0.02F) return false;
        return mob.method_37908().method_8390(targetType, mob.method_5829().method_1014(range), e -> e != mob).stream().findFirst()
                .map(target -> {
                    mob.method_5988().method_20248(target.method_23317(), target.method_23320(), target.method_23321());
                    return true;
                }).orElse(false);
    }

    /**
     * Always false, so the goal ends on the next tick; Minecraft keeps looking for a while.
     */
    @Override public boolean method_6266() { return false; }
}
