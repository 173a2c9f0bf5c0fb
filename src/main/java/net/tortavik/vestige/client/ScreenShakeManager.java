/*
 * Holds one screen shake at a time as static state. shake starts or replaces it, tick counts it
 * down once per call, and each offset getter draws a fresh random value scaled by intensity and by
 * the share of the shake left, returning 0 once it has run out.
 */
package net.tortavik.vestige.client;

import net.minecraft.class_5819;

public class ScreenShakeManager {

    private static final class_5819 RANDOM = class_5819.method_43047();

    private static int shakeTicks = 0;
    private static int maxShakeTicks = 0;
    private static float intensity = 0.2f;

    private ScreenShakeManager() { }

    public static void shake(float newIntensity, int ticks) {
        // A weaker shake never interrupts a running one; an equal or stronger one replaces it and
        // restarts its full duration.
        if (shakeTicks <= 0 || newIntensity >= intensity) {
            intensity = newIntensity;
            shakeTicks = ticks;
            maxShakeTicks = ticks;
        }
    }

    public static void tick() {
        if (shakeTicks > 0) {
            shakeTicks--;
        }
    }

    public static float getYawOffset() {
        return sample();
    }

    public static float getPitchOffset() {
        return sample();
    }

    private static float sample() {
        if (shakeTicks <= 0) {
            return 0f;
        }

        // Strength falls linearly: intensity 0.4 with 10 of 20 ticks left gives 0.4 × 0.5 = 0.2,
        // and a draw of 0.75 then yields 0.25 × 2 × 0.2 = 0.1.
        float falloff = maxShakeTicks <= 0 ? 0f : ((float) shakeTicks / maxShakeTicks);
        float strength = intensity * falloff;
        return (RANDOM.method_43057() - 0.5f) * 2.0f * strength;
    }
}
