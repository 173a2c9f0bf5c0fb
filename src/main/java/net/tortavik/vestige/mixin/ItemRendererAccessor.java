/*
 * Exposes class_918's class_763 field field_4732 through a getter, used by ItemRendererMixin.
 */
package net.tortavik.vestige.mixin;

import net.minecraft.class_763;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_918.class)
public interface ItemRendererAccessor {
    @Accessor("field_4732")
    class_763 vestige$getModels();
}
