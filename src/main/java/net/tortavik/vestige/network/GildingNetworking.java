/*
 * Builds two server-to-client packets with the Fabric networking API: each method fills a fresh
 * buffer and sends it to one player under a fixed identifier, so the client handler must read
 * fields in the order written here.
 */
package net.tortavik.vestige.network;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Server→client packets for the Gilding Eye double-vision flash and screen shake.
 */
public class GildingNetworking {
	private GildingNetworking() {}

	public static final class_2960 DOUBLE_VISION_FLASH =
			new class_2960("vestige", "gilding_double_vision");

	public static void sendScreenShake(class_3222 player, float intensity, int durationTicks) {
		class_2540 buf = PacketByteBufs.create();
		// Intensity goes first and duration second; a reader that swaps them misparses the shake.
		buf.writeFloat(intensity);
		buf.method_10804(durationTicks);
		ServerPlayNetworking.send(player, SCREEN_SHAKE_PACKET, buf);
	}

	public static void sendDoubleVisionFlash(class_3222 target, int durationTicks) {
		class_2540 buf = PacketByteBufs.create();
		buf.method_10804(durationTicks);
		ServerPlayNetworking.send(target, DOUBLE_VISION_FLASH, buf);
	}

	public static final class_2960 SCREEN_SHAKE_PACKET =
			new class_2960("vestige", "screen_shake");
}
