// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /**
     * Gives null for an empty stack, where Minecraft gives the air item.
     */
    public class_1792 method_7909() { return method_7960() ? null : item; }

    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    public boolean method_7960() { return this == field_8037 || item == null || count <= 0; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public void method_7934(int amount) { count -= amount; }

    public boolean method_7985() { return !method_7960() && nbt != null && !nbt.values.isEmpty(); }

    public class_2487 method_7969() { return nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = copy(nbt);
        return copy;
    }

    public static boolean method_7984(class_1799 left, class_1799 right) { return left.method_7909() == right.method_7909(); }

    public class_2487 method_7953(class_2487 out) {
        out.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(item)));
        out.method_10569("Count", count);
        if (nbt != null) out.method_10566("tag", copy(nbt));
        return out;
    }

    private static class_2487 copy(class_2487 nbt) {
        class_2487 copy = new class_2487();
        nbt.values.forEach((key, value) -> copy.values.put(key, value instanceof class_2487 c ? copy(c) : value instanceof class_2499 l ? copy(l) : value));
        return copy;
    }

    private static class_2499 copy(class_2499 list) {
        class_2499 copy = new class_2499();
        for (Object value : list) copy.add(value instanceof class_2487 c ? copy(c) : value);
        return copy;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(nbt.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10550("Count"));
        if (nbt.method_10545("tag")) stack.nbt = copy(nbt.method_10562("tag"));
        return stack;
    }

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }

    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }

    public void method_7979(class_1309 target, class_1657 attacker) { method_7909().method_7873(this, target, attacker); }

    public void method_7978(class_1887 enchantment, int level) {
        class_2487 entry = new class_2487();
        entry.method_10582("id", String.valueOf(class_7923.field_41176.method_10221(enchantment)));
        entry.method_10569("lvl", level);
        class_2499 list = method_7948().method_10554("Enchantments", 10);
        list.add(entry);
        method_7948().method_10566("Enchantments", list);
    }

    /**
     * Ignores any custom name in the stack's data, which Minecraft shows in place of the item
     * name.
     */
    public class_2561 method_7964() { return class_2561.method_43471(method_7909().method_7876()); }

    /**
     * Only the name plus the item's own lines here; Minecraft also adds enchantments, attributes
     * and other sections.
     */
    public List<class_2561> method_7950(class_1657 player, class_1836 context) {
        List<class_2561> tooltip = new ArrayList<>(List.of(method_7964()));
        method_7909().method_7851(this, player == null ? null : player.method_37908(), tooltip, context);
        return tooltip;
    }

    @Override public String toString() { return method_7947() + " " + (item == null ? "air" : class_7923.field_41178.method_10221(item)); }
}
