// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5910 = register("strength", new class_1291(class_4081.field_18271, 9643043));
    public static final class_1291 field_5919 = register("blindness", new class_1291(class_4081.field_18272, 2039587));

    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960(id), effect);
    }
}
