// Stand-in for Minecraft's ProjectileUtil.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public class class_1675 {
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate, double maxDistance) {
        class_3966 hit = null;
        double best = maxDistance;
        // The caster itself is not left out here, unlike Minecraft, which searches only other
        // entities.
        for (class_1297 other : entity.method_37908().method_8390(class_1297.class, box, predicate)) {
            Optional<class_243> point = other.method_5829().method_1014(0.3).method_992(min, max);
            if (point.isPresent() && min.method_1025(point.get()) < best) {
                best = min.method_1025(point.get());
                hit = new class_3966(other, point.get());
            }
        }
        return hit;
    }
}
