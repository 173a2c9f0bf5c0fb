// Stand-in for Minecraft's BlockEntityType.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2625> field_11911 = class_2378.method_10230(class_7923.field_41181, new class_2960("sign"),
            new class_2591<>(class_2625::new, Set.of()));
    private final BiFunction<class_2338, class_2680, T> factory;

    /**
     * Ignores the block set, which Minecraft's BlockEntityType keeps.
     */
    public class_2591(BiFunction<class_2338, class_2680, T> factory, Set<class_2248> blocks) {
        this.factory = factory;
    }

    public T method_11032(class_2338 pos, class_2680 state) { return factory.apply(pos, state); }
}
