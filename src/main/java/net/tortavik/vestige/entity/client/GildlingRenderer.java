/*
 * Draws Gildlings through GeckoLib with a new GildlingModel and gives them a smaller shadow.
 */
package net.tortavik.vestige.entity.client;

import net.minecraft.class_5617;
import net.tortavik.vestige.entity.custom.GildlingEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GildlingRenderer extends GeoEntityRenderer<GildlingEntity> {

    public GildlingRenderer(class_5617.class_5618 context) {
        super(context, new GildlingModel());

        // Shadow radius under the gildling
        this.field_4673 = 0.35f;
    }
}
