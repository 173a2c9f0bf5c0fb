/*
 * Registers one sound under the vestige namespace while the class initialises: the helper builds
 * the identifier from the given name and registers the value made from that identifier.
 * registerSounds only logs, but calling it initialises the class, and that is what runs the
 * registration.
 */
package net.tortavik.vestige.sound;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.tortavik.vestige.Vestige;

public class ModSounds {
    public static final class_3414 HARBINGER_SLICE = registerSoundEvent("harbinger_slice");

    private static class_3414 registerSoundEvent(String name) {
        class_2960 id = new class_2960("vestige", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void registerSounds() {
        Vestige.LOGGER.info("Registering sounds for vestige");
    }
}
