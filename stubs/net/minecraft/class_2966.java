// Stand-in for Minecraft's Bootstrap: loads the vanilla content before mods register theirs.
package net.minecraft;

public class class_2966 {
    private static boolean initialized;

    public static void method_12851() {
        if (initialized) return;
        initialized = true;
        for (Object content : new Object[] {class_2246.field_10124, class_1802.field_8281, class_1299.field_6112, class_1294.field_5910,
                class_3417.field_15026, class_2591.field_11911}) {
            if (content == null) throw new IllegalStateException("Vanilla content failed to load");
        }
    }
}
