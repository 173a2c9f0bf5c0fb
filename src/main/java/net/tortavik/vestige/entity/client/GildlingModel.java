/*
 * Tells GeckoLib where the Gildling's geometry, texture and animation files live, all under the
 * vestige namespace, for GildlingRenderer to use.
 */
package net.tortavik.vestige.entity.client;

import net.minecraft.class_2960;
import net.tortavik.vestige.entity.custom.GildlingEntity;

import software.bernie.geckolib.model.GeoModel;

public class GildlingModel extends GeoModel<GildlingEntity> {

    /**
     * The three locations are built once and shared by every instance.
     */
    private static final class_2960 MODEL_RESOURCE =
            new class_2960("vestige", "geo/gildling.geo.json");
    private static final class_2960 TEXTURE_RESOURCE =
            new class_2960("vestige", "textures/entity/gildling.png");
    private static final class_2960 ANIMATION_RESOURCE =
            new class_2960("vestige", "animations/gildling.animation.json");

    /**
     * Each getter ignores the animatable passed in, so every Gildling uses the same files.
     */
    @Override
    public class_2960 getModelResource(GildlingEntity animatable) {
        return MODEL_RESOURCE;
    }

    @Override
    public class_2960 getTextureResource(GildlingEntity animatable) {
        return TEXTURE_RESOURCE;
    }

    @Override
    public class_2960 getAnimationResource(GildlingEntity animatable) {
        return ANIMATION_RESOURCE;
    }
}
