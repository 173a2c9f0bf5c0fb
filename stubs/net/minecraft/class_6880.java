// Stand-in for Minecraft's RegistryEntry.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();

    Optional<class_5321<T>> method_40230();

    default boolean method_40225(class_5321<T> key) { return method_40230().filter(k -> k == key).isPresent(); }

    /** Stand-in for RegistryEntry.Reference. */
    record class_6883<T>(class_5321<T> key, T value) implements class_6880<T> {
        @Override public T comp_349() { return value; }

        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
    }
}
