/*
 * Replaces the model argument of class_918.method_23179 before the method body uses it, so
 * GILDED_BRUSH and HARBINGER stacks render with their own detail models in every render mode
 * except class_811.field_4317. The replacement model is looked up on each call, through the field
 * exposed by ItemRendererAccessor, by namespace vestige, a per-item path and the inventory
 * variant.
 */
package net.tortavik.vestige.mixin;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.tortavik.vestige.item.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_918.class)
public abstract class ItemRendererMixin {

    @ModifyVariable(
            method = "method_23179",
            at = @At("HEAD"),
            argsOnly = true
    )
    public class_1087 useDetailModel(
            class_1087 value,
            class_1799 stack,
            class_811 renderMode,
            boolean leftHanded,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay
    ) {
        // In any mode other than class_811.field_4317, the brush resolves the model with path
        // gilded_brush_details in the vestige namespace.
        if (stack.method_31574(ModItems.GILDED_BRUSH) && renderMode != class_811.field_4317) {
            return ((ItemRendererAccessor) this)
                    .vestige$getModels()
                    .method_3303()
                    .method_4742(new class_1091("vestige", "gilded_brush_details", "inventory"));
        }

        // Same lookup for HARBINGER with path harbinger_details.
        if (stack.method_31574(ModItems.HARBINGER) && renderMode != class_811.field_4317) {
            return ((ItemRendererAccessor) this)
                    .vestige$getModels()
                    .method_3303()
                    .method_4742(new class_1091("vestige", "harbinger_details", "inventory"));
        }

        // Any other stack, or either item in class_811.field_4317 mode, keeps the model the caller
        // passed in.
        return value;
    }
}
