// Stand-in for Minecraft's NbtCompound: named values kept as plain Java objects.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }

    /**
     * Returns the new value, where Minecraft returns the one replaced.
     */
    public class_2520 method_10566(String key, class_2520 value) { values.put(key, value); return value; }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10544(String key, long value) { values.put(key, value); }

    public void method_10548(String key, float value) { values.put(key, value); }

    public void method_10549(String key, double value) { values.put(key, value); }

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    /**
     * Kept as text, where Minecraft writes four ints.
     */
    public void method_25927(String key, UUID value) { values.put(key, value.toString()); }

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }

    public int method_10550(String key) { return number(key).intValue(); }

    public long method_10537(String key) { return number(key).longValue(); }

    public float method_10583(String key) { return number(key).floatValue(); }

    public double method_10574(String key) { return number(key).doubleValue(); }

    public boolean method_10577(String key) { return number(key).intValue() != 0; }

    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }

    public UUID method_25926(String key) { return UUID.fromString(method_10558(key)); }

    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }

    /**
     * Type ignored; Minecraft gives an empty list when element types differ.
     */
    public class_2499 method_10554(String key, int type) { return values.get(key) instanceof class_2499 l ? l : new class_2499(); }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.values.equals(values); }

    @Override public int hashCode() { return values.hashCode(); }

    @Override public String toString() { return values.toString(); }
}
