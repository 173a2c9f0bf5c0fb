/*
 * Runs a timed post-processing shader on the client when the server sends a flash packet. register
 * wires a packet receiver and an end-of-tick handler. The receiver queues startFlash, which loads
 * the shader and sets the shared static counter flashTicksRemaining. tick counts that counter down
 * once per client tick and calls method_3207 when it reaches zero. register has to run once at
 * client start-up for either path to exist.
 */
package net.tortavik.vestige.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.tortavik.vestige.mixin.GameRendererAccessor;
import net.tortavik.vestige.network.GildingNetworking;

public class GildingClientEffects {

    private static final class_2960 SHADER_ID =
            new class_2960("vestige", "shaders/post/gilding_double_vision.json");

    private static int flashTicksRemaining = 0;

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(
                GildingNetworking.DOUBLE_VISION_FLASH,
                (client, handler, buf, responseSender) -> {
                    // The varint is read here in the receiver, and only the plain int reaches the
                    // task that client.execute queues, so the counter is changed from the client's
                    // task thread.
                    int durationTicks = buf.method_10816();
                    client.execute(() -> startFlash(client, durationTicks));
                }
        );

        ClientTickEvents.END_CLIENT_TICK.register(GildingClientEffects::tick);
    }

    private static void startFlash(class_310 client, int durationTicks) {
        // The shader is loaded only when no flash is running; a packet arriving mid-flash just
        // extends the timer. With 20 ticks left, a 35-tick packet sets 35 and a 10-tick packet
        // leaves 20.
        if (flashTicksRemaining <= 0) {
            if (client.field_1773 instanceof GameRendererAccessor renderer) {
                renderer.vestige$loadPostProcessor(SHADER_ID);
            }
        }
        flashTicksRemaining = Math.max(flashTicksRemaining, durationTicks);
    }

    private static void tick(class_310 client) {
        if (flashTicksRemaining <= 0) return;

        // If either client field is null, the counter is dropped to zero here and method_3207
        // below is not reached.
        if (client.field_1687 == null || client.field_1724 == null) {
            flashTicksRemaining = 0;
            return;
        }

        flashTicksRemaining--;

        if (flashTicksRemaining <= 0) {
            client.field_1773.method_3207();
        }
    }
}
