// Stand-in for Minecraft's Registry: maps from id to value both ways.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /**
     * A duplicate id silently replaces the earlier value here, while Minecraft's registry rejects
     * a duplicate key with an exception.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public T method_10223(class_2960 id) { return byId.get(id); }

    public class_2960 method_10221(T value) { return ids.get(value); }

    public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override public java.util.Iterator<T> iterator() { return byId.values().iterator(); }
}
