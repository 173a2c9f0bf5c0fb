/*
 * Client entry point: registers GildlingRenderer for ModEntities.GILDLING, the gilding flash
 * effects and a per-tick countdown for screen shake. It then listens for screen-shake packets and
 * hands their intensity and duration to ScreenShakeManager on the client thread.
 */
package net.tortavik.vestige.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.tortavik.vestige.entity.ModEntities;
import net.tortavik.vestige.entity.client.GildlingRenderer;
import net.tortavik.vestige.network.ModNetworking;

public class VestigeClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.GILDLING, GildlingRenderer::new);

        GildingClientEffects.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> ScreenShakeManager.tick());

        ClientPlayNetworking.registerGlobalReceiver(
                ModNetworking.SCREEN_SHAKE_PACKET,
                (client, handler, buf, responseSender) -> {
                    // Reads a float and then a varint, so the sender must write intensity before
                    // duration; both values are captured before client.execute queues the shake.
                    float intensity = buf.readFloat();
                    int durationTicks = buf.method_10816();

                    client.execute(() -> ScreenShakeManager.shake(intensity, durationTicks));
                }
        );
    }
}
