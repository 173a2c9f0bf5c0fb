// Stand-in for Minecraft's ItemCooldownManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> cooldowns = new HashMap<>();

    /**
     * A zero duration still counts as cooling down until the next update, unlike Minecraft.
     */
    public boolean method_7904(class_1792 item) { return cooldowns.containsKey(item); }

    public void method_7906(class_1792 item, int duration) { cooldowns.put(item, duration); }

    public void method_7903() { cooldowns.replaceAll((item, ticks) -> ticks - 1); cooldowns.values().removeIf(ticks -> ticks <= 0); }
}
