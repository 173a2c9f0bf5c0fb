/*
 * Hooks the start of class_2199.method_10127 to turn matching dropped items near the given
 * position into obsidian powder, on the server only. Each alive item entity there whose stack is
 * class_1802.field_8281 is replaced by a powder entity with the same count, position and velocity,
 * and the original is discarded. One sound plays at the position when at least one stack was
 * converted.
 */
package net.tortavik.vestige.mixin;

import java.util.List;

import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.tortavik.vestige.item.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2199.class)
public abstract class AnvilBlockCrushMixin {
    @Inject(method = "method_10127", at = @At("HEAD"))
    private void vestige$onAnvilLanding(class_1937 world, class_2338 pos, class_2680 fallingState, class_2680 currentState,
                                        class_1540 fallingBlockEntity, CallbackInfo ci) {
        // Client worlds return at once, so conversion and spawning happen only on the server.
        if (world.field_9236) {
            return;
        }

        // Grows the block cell at pos by 0.5 horizontally and 0.25 vertically on each side, giving
        // a box of 2 × 1.5 × 2 blocks.
        class_238 crushBox = new class_238(pos).method_1009(0.5D, 0.25D, 0.5D);
        List<class_1542> obsidianStacks = world.method_8390(
                class_1542.class,
                crushBox,
                item -> item.method_5805() && item.method_6983().method_31574(class_1802.field_8281)
        );
        // Returning here keeps the sound from playing when nothing was crushed.
        if (obsidianStacks.isEmpty()) {
            return;
        }

        for (class_1542 itemEntity : obsidianStacks) {
            class_1799 obsidian = itemEntity.method_6983();
            // Copies the count one to one, so a stack of 16 yields 16 powder.
            class_1799 powder = new class_1799(ModItems.OBSIDIAN_POWDER, obsidian.method_7947());
            class_1542 powderEntity = new class_1542(
                    world,
                    itemEntity.method_23317(),
                    itemEntity.method_23318(),
                    itemEntity.method_23321(),
                    powder
            );
            // Copying the velocity keeps the replacement moving as the original was; the original
            // is removed only after its replacement is spawned.
            powderEntity.method_18799(itemEntity.method_18798());
            world.method_8649(powderEntity);
            itemEntity.method_31472();
        }

        world.method_8396(null, pos, class_3417.field_15026, class_3419.field_15245, 1.0f, 0.7f);
    }
}
