/*
 * Exposes class_757's method_3168, taking a class_2960 identifier, as a callable interface method.
 */
package net.tortavik.vestige.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_757.class)
public interface GameRendererAccessor {
    @Invoker("method_3168")
    void vestige$loadPostProcessor(class_2960 identifier);
}
