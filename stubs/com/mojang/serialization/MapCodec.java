// Stand-in for DataFixerUpper's MapCodec: decodes one value from the fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
    DataResult<A> decode(JsonOps ops, JsonObject input);

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    default Codec<A> codec() {
        return (ops, in) -> in.isJsonObject() ? decode(ops, in.getAsJsonObject()) : DataResult.error("Not a JSON object: " + in);
    }
}
