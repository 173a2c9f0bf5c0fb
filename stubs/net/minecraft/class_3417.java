// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14737 = register("entity.generic.splash");
    public static final class_3414 field_14919 = register("entity.slime.squish");
    public static final class_3414 field_15026 = register("block.stone.break");

    private static class_3414 register(String id) {
        return class_2378.method_10230(class_7923.field_41172, new class_2960(id), class_3414.method_47908(new class_2960(id)));
    }
}
