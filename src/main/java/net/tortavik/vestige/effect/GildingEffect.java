/*
 * Defines the GILDING status effect, passing field_18272 and 0xFFD700 to the superclass.
 */
package net.tortavik.vestige.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class GildingEffect extends class_1291 {
    public GildingEffect() {
        super(class_4081.field_18272, 0xFFD700);
    }
}
