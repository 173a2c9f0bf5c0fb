// Stand-in for Minecraft's PlayerEntity: attacks (with crits) through the real game's order of calls.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1796 itemCooldownManager = new class_1796();
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, String name) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.field_6021 = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1796 method_7357() { return itemCooldownManager; }

    public class_1656 method_31549() { return abilities; }

    public void method_7324(class_1297 target) {
        class_1799 weapon = method_6047();
        float damage = 1.0F + (weapon.method_7909() instanceof class_1829 sword ? sword.method_8020() : 0.0F);
        // Crits need only falling and being off the ground here; Minecraft also needs a charged
        // attack and no sprinting, climbing, water or riding.
        boolean critical = field_6017 > 0.0F && !method_24828() && target instanceof class_1309;
        if (critical) damage *= 1.5F;
        if (!target.method_5643(new class_1282(this, this), damage)) return;
        if (critical) method_7277(target);
        if (target instanceof class_1309 living && !weapon.method_7960()) weapon.method_7979(living, this);
    }

    public void method_7277(class_1297 target) {
        // The real game sends crit particles to the players watching.
    }

    @Override public void method_5773() {
        super.method_5773();
        itemCooldownManager.method_7903();
    }
}
