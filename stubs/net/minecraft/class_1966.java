// Stand-in for Minecraft's BiomeSource.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

public abstract class class_1966 implements class_6780 {
    protected abstract Codec<? extends class_1966> method_28442();

    protected abstract Stream<class_6880<class_1959>> method_49494();
}
