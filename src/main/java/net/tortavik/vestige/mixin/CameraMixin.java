package net.tortavik.vestige.mixin;

import net.minecraft.class_4184;
import net.tortavik.vestige.client.ScreenShakeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {
    @Shadow public abstract float method_19330();
    @Shadow public abstract float method_19329();
    @Shadow protected abstract void method_19325(float yaw, float pitch);

    /**
     * Appends after the camera update finishes.
     * This ensures all vanilla camera transforms are applied first,
     * then we layer on our shake rotation.
     */
    @Inject(method = "method_19321", at = @At("TAIL"))
    private void vestige$applyThunderingScreenShake(CallbackInfo ci) {
        float yawOffset = ScreenShakeManager.getYawOffset();
        float pitchOffset = ScreenShakeManager.getPitchOffset();
        // Zero offsets skip the setter entirely, leaving the camera untouched.
        if (yawOffset == 0.0F && pitchOffset == 0.0F) {
            return;
        }
        // Offsets are added to the rotation already computed this update, so they are relative,
        // never absolute.
        method_19325(method_19330() + yawOffset, method_19329() + pitchOffset);
    }
}
