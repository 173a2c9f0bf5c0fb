/*
 * A mixin into class_1088 that calls the loader's own method_4727 during construction to add two
 * extra item models, gilded_brush_details and harbinger_details, in the inventory variant.
 */
package net.tortavik.vestige.mixin;

import net.minecraft.class_1088;
import net.minecraft.class_1091;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1088.class)
public abstract class ModelLoaderMixin {
    /**
     * This is declared abstract only so the mixin compiles; Mixin binds the call to class_1088's
     * method_4727 with the same signature.
     */
    @Shadow protected abstract void method_4727(class_1091 modelId);

    /**
     * Loads the detailed in-hand models that ItemRendererMixin swaps in,
     * right after the loader adds its first model.
     */
    @Inject(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1088;method_4727(Lnet/minecraft/class_1091;)V",
            ordinal = 0, shift = At.Shift.AFTER))
    private void vestige$addDetailModels(CallbackInfo ci) {
        this.method_4727(new class_1091("vestige", "gilded_brush_details", "inventory"));
        this.method_4727(new class_1091("vestige", "harbinger_details", "inventory"));
    }
}
