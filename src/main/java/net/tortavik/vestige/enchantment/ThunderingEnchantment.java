/*
 * Defines a single-level enchantment that method_8192 accepts only on stacks matched against
 * ModItems.HARBINGER. It is built with the same constructor arguments as the brush enchantments
 * and gives fixed boolean answers for method_8193, method_25949 and method_25950.
 */
package net.tortavik.vestige.enchantment;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.tortavik.vestige.item.ModItems;

public class ThunderingEnchantment extends class_1887 {

    public ThunderingEnchantment() {
        super(
                class_1887.class_1888.field_9088,
                class_1886.field_9074,
                new class_1304[]{ class_1304.field_6173 }
        );
    }

    @Override
    public int method_8183() {
        return 1;
    }

    @Override
    public boolean method_8192(class_1799 stack) {
        return stack.method_31574(ModItems.HARBINGER);
    }

    @Override
    public boolean method_8193() {
        return false;
    }

    @Override
    public boolean method_25949() {
        return true;
    }

    @Override
    public boolean method_25950() {
        return true;
    }
}
