package net.tortavik.vestige.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.tortavik.vestige.combat.GildingManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityGildingMixin {

    /**
     * Notifies the gilding manager when a player lands a critical hit
     * on a living target, on the server only.
     */
    @Inject(method = "method_7277", at = @At("HEAD"))
    private void vestige$onCriticalHit(class_1297 target, CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        // The client side and non-living targets are ignored. The manager sees the hit before the
        // rest of method_7277 runs.
        if (!self.method_37908().field_9236 && target instanceof class_1309 livingTarget) {
            GildingManager.onCriticalHit(self, livingTarget);
        }
    }
}
