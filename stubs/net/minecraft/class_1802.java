// Stand-in for Minecraft's Items: the vanilla items the mod and its jobs name.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8281 = blockItem(class_2246.field_10540);
    public static final class_1792 field_8600 = class_2378.method_10230(class_7923.field_41178, new class_2960("stick"), new class_1792(new class_1792.class_1793()));

    static {
        blockItem(class_2246.field_10149);
        blockItem(class_2246.field_10002);
        blockItem(class_2246.field_10535);
        blockItem(class_2246.field_10340);
    }

    private static class_1792 blockItem(class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(block), new class_1747(block, new class_1792.class_1793()));
    }
}
