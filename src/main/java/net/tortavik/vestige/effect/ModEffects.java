/*
 * Registers the GILDING status effect under the vestige namespace when the class is initialised.
 * registerModEffects only logs, and calling it is what loads the class and so runs that
 * registration.
 */
package net.tortavik.vestige.effect;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.tortavik.vestige.Vestige;

public class ModEffects {

    public static final class_1291 GILDING =
            register("gilding", new GildingEffect());

    private static class_1291 register(String name, class_1291 effect) {
        return class_2378.method_10230(
                class_7923.field_41174,
                new class_2960("vestige", name),
                effect
        );
    }

    public static void registerModEffects() {
        Vestige.LOGGER.info("Registering status effects for vestige");
    }
}
