package net.tortavik.vestige.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Server→client packet definitions for Vestige.
 */
public class ModNetworking {

    /**
     * Identical id to GildingNetworking.SCREEN_SHAKE_PACKET; a change here has to be mirrored
     * there.
     */
    public static final class_2960 SCREEN_SHAKE_PACKET =
            new class_2960("vestige", "screen_shake");

    /**
     * Sends a screen shake to a specific player.
     * @param player the player to shake
     * @param intensity shake intensity
     * @param durationTicks how long the shake lasts
     */
    public static void sendScreenShake(class_3222 player, float intensity, int durationTicks) {
        class_2540 buf = PacketByteBufs.create();
        // Write order is the wire format; the receiver has to read the float before the duration.
        buf.writeFloat(intensity);
        buf.method_10804(durationTicks);
        ServerPlayNetworking.send(player, SCREEN_SHAKE_PACKET, buf);
    }
}
