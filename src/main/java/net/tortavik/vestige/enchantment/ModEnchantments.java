/*
 * Registers four enchantments under the vestige namespace as the class initialises. GILDED_SPLASH
 * and FLING share a three-level type limited to GildedBrush items, THUNDERING uses its own class,
 * and GILDING is a single-level anonymous subclass. registerModEnchantments only logs; calling it
 * loads the class and triggers the registrations.
 */
package net.tortavik.vestige.enchantment;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.tortavik.vestige.Vestige;
import net.tortavik.vestige.item.custom.GildedBrush;

public class ModEnchantments {
    public static final class_1887 GILDED_SPLASH = register(
            "gilded_splash",
            new GildedBrushEnchantment(3)
    );
    public static final class_1887 FLING = register("fling", new GildedBrushEnchantment(3));
    public static final class_1887 THUNDERING = register(
            "thundering",
            new ThunderingEnchantment()
    );
    public static final class_1887 GILDING = register(
            "gilding",
            new class_1887(
                    class_1887.class_1888.field_9088,
                    class_1886.field_9074,
                    new class_1304[]{ class_1304.field_6173 }
            ) {
                // Caps GILDING at one level; GildingManager only checks that the level is above
                // zero.
                @Override
                public int method_8183() {
                    return 1;
                }
            }
    );

    private static class_1887 register(String key, class_1887 enchantment) {
        return class_2378.method_10230(
                class_7923.field_41176,
                new class_2960("vestige", key),
                enchantment
        );
    }

    /**
     * Shared by GILDED_SPLASH and FLING; maxLevel is fixed per instance, and both pass 3.
     */
    private static class GildedBrushEnchantment extends class_1887 {
        private final int maxLevel;

        protected GildedBrushEnchantment(int maxLevel) {
            super(class_1887.class_1888.field_9088, class_1886.field_9074, new class_1304[]{class_1304.field_6173});
            this.maxLevel = maxLevel;
        }

        @Override
        public int method_8183() {
            return maxLevel;
        }

        @Override
        public int method_8182(int level) {
            // Grows by 10 per level: level 1 gives 1, level 2 gives 11, level 3 gives 21.
            return 1 + (level - 1) * 10;
        }

        @Override
        public int method_20742(int level) {
            // Always 30 above method_8182, so level 3 yields 21 + 30 = 51.
            return this.method_8182(level) + 30;
        }

        @Override
        public boolean method_8193() {
            return true;
        }

        @Override
        public boolean method_8192(class_1799 stack) {
            // Accepts a stack only when its item is a GildedBrush instance, subclasses included.
            return stack.method_7909() instanceof GildedBrush;
        }
    }

    public static void registerModEnchantments() {
        Vestige.LOGGER.info("Registering enchantments for vestige");
    }
}
