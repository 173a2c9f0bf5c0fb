package net.tortavik.vestige.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.tortavik.vestige.combat.GildingManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class LivingEntityGildingMixin {

    /**
     * Notifies the gilding manager that this entity is being damaged and,
     * on the server, adds the gilding bonus damage of a living attacker
     * to the incoming amount.
     */
    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float vestige$onDamage(float amount, class_1282 source) {
        class_1309 self = (class_1309)(Object)this;
        // On the client the amount is returned unchanged and the manager is not notified.
        if (self.method_37908().field_9236) return amount;

        // Notified on every server-side hit, before the attacker is checked, including damage with
        // no attacker.
        GildingManager.onEntityDamaged(self);

        class_1297 attackerEntity = source.method_5529();
        // Only a living attacker adds bonus damage; any other source leaves the amount as it was.
        if (attackerEntity instanceof class_1309 attacker) {
            amount += GildingManager.getBonusDamage(attacker, self);
        }
        return amount;
    }
}
