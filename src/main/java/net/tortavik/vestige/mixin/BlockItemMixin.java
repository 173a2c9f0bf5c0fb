/*
 * Runs after class_1747.method_7712 returns. When the result is accepted and the world is a server
 * world, it reports the placement at the context's block position to two listeners:
 * MemoryStoneBlockEntity records a BLOCK_PLACE event near it, and GildlingEntity may start its
 * door echo with the context's player.
 */
package net.tortavik.vestige.mixin;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_3218;
import net.tortavik.vestige.block.entity.MemoryStoneBlockEntity;
import net.tortavik.vestige.entity.custom.GildlingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public class BlockItemMixin {
    @Inject(method = "method_7712", at = @At("RETURN"))
    private void vestige$onPlace(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        class_1269 result = cir.getReturnValue();
        // A null or unaccepted result or a client world ends the hook, so neither listener runs
        // for a rejected placement or on the client.
        if (result == null || !result.method_23665() || !(context.method_8045() instanceof class_3218 serverWorld)) {
            return;
        }

        MemoryStoneBlockEntity.recordBlockEventNear(serverWorld, context.method_8037(), MemoryStoneBlockEntity.EventType.BLOCK_PLACE);
        GildlingEntity.tryStartDoorEcho(serverWorld, context.method_8037(), context.method_8036());
    }
}
