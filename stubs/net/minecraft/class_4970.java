// Stand-in for Minecraft's AbstractBlock, with its Settings.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (this instanceof class_2343 && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public boolean method_9506(class_2680 state) { return false; }

    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        public ToIntFunction<class_2680> field_10663 = state -> 0;
        boolean collidable = true;

        public static class_2251 method_9637() { return new class_2251(); }

        /**
         * Strength is ignored here; Minecraft sets hardness and blast resistance from it.
         */
        public class_2251 method_9632(float strength) { return this; }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            field_10663 = luminance;
            return this;
        }

        public class_2251 method_9634() {
            collidable = false;
            return this;
        }
    }
}
