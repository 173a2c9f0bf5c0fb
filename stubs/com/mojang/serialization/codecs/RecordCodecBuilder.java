// Stand-in for DataFixerUpper's RecordCodecBuilder: a codec for an object built from three fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    private RecordCodecBuilder(MapCodec<F> field) { this.field = field; }

    // The getter serves encoding, which the stand-in does not do.
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> field) {
        return new RecordCodecBuilder<>(field);
    }

    public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>()).codec();
    }

    public static final class Instance<O> {
        /**
         * This stub offers only a three-field group, unlike DataFixerUpper, whose Instance.group
         * takes anywhere from one to sixteen fields.
         */
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) {
            return new P3<>(f1.field, f2.field, f3.field);
        }
    }

    public record P3<O, T1, T2, T3>(MapCodec<T1> f1, MapCodec<T2> f2, MapCodec<T3> f3) {
        public MapCodec<O> apply(Instance<O> instance, Function3<T1, T2, T3, O> constructor) {
            return (ops, in) -> f1.decode(ops, in).flatMap(a -> f2.decode(ops, in).flatMap(b ->
                    f3.decode(ops, in).map(c -> constructor.apply(a, b, c))));
        }
    }

    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }
}
