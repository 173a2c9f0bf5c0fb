// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft;

public class class_1890 {
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        if (!stack.method_7985()) return 0;
        String id = String.valueOf(class_7923.field_41176.method_10221(enchantment));
        class_2499 list = stack.method_7969().method_10554("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            // Compares ids as plain text and does not clamp the level, unlike Minecraft.
            if (list.method_10602(i).method_10558("id").equals(id)) return list.method_10602(i).method_10550("lvl");
        }
        return 0;
    }
}
