// Stand-in for Minecraft's LivingEntity: health, damage and death, status effects, held items, attributes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private final Map<class_1291, class_1293> effects = new HashMap<>();
    private final Map<class_1268, class_1799> hands = new HashMap<>();
    private float health;
    private boolean dead;

    @SuppressWarnings("unchecked")
    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        attributes = class_5135.method_26873(type);
        health = method_6063();
    }

    public double method_26825(class_1320 attribute) { return attributes.method_26864(attribute); }

    public float method_6063() { return (float) method_26825(class_5134.field_23716); }

    public float method_6032() { return health; }

    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); }

    @Override public boolean method_5805() { return super.method_5805() && health > 0.0F; }

    /**
     * No armour, hurt cooldown or invulnerability is applied in this stub, unlike Minecraft.
     */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || dead) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        method_6033(health - amount);
        if (health <= 0.0F) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        method_31472();
    }

    /**
     * An existing effect of the same type is simply replaced and true is returned, unlike
     * Minecraft, which merges the two and keeps the stronger or longer one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6016(class_1291 type) { return effects.remove(type) != null; }

    public boolean method_6059(class_1291 type) { return effects.containsKey(type); }

    public class_1293 method_6112(class_1291 type) { return effects.get(type); }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }

    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    @Override public void method_5773() {
        super.method_5773();
        effects.values().removeIf(effect -> !effect.tickDown());
    }
}
