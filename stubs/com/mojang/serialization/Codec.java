// Stand-in for DataFixerUpper's Codec: decodes values from Gson JSON (no encoding).
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Function;

@FunctionalInterface
public interface Codec<A> {
    Codec<Integer> INT = (ops, in) -> in.isJsonPrimitive() && in.getAsJsonPrimitive().isNumber()
            ? DataResult.success(in.getAsInt()) : DataResult.error("Not a number: " + in);
    Codec<String> STRING = (ops, in) -> in.isJsonPrimitive() && in.getAsJsonPrimitive().isString()
            ? DataResult.success(in.getAsString()) : DataResult.error("Not a string: " + in);

    DataResult<A> parse(JsonOps ops, JsonElement input);

    /**
     * The from function is ignored in this stub, unlike DataFixerUpper, where xmap uses it for
     * encoding.
     */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return (ops, in) -> parse(ops, in).map(to);
    }

    default MapCodec<A> fieldOf(String name) {
        return (ops, in) -> in.has(name) ? parse(ops, in.get(name)) : DataResult.error("No key " + name + " in " + in);
    }

    // As in DataFixerUpper 6: a missing or unreadable value gives the default.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return (ops, in) -> DataResult.success(in.has(name) ? parse(ops, in.get(name)).result().orElse(defaultValue) : defaultValue);
    }
}
