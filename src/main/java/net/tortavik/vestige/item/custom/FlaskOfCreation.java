/*
 * Declares an item type that adds nothing to its superclass class_1792.
 */
package net.tortavik.vestige.item.custom;

import net.minecraft.class_1792;

public class FlaskOfCreation extends class_1792 {
    public FlaskOfCreation(class_1792.class_1793 settings) {
        super(settings);
    }
}
