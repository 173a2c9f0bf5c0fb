/*
 * A block that pairs a LIT state property, false in the default state, with a
 * MemoryStoneBlockEntity whose tick method is wired in through method_31645. ModBlocks turns LIT
 * into 10 for method_9631, and into 0 when it is unset.
 */
package net.tortavik.vestige.block;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.tortavik.vestige.block.entity.MemoryStoneBlockEntity;
import net.tortavik.vestige.block.entity.ModBlockEntities;

public class MemoryStoneBlock extends class_2237 {
    public static final class_2746 LIT = class_2741.field_12548;

    public MemoryStoneBlock(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(LIT, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // LIT has to be added here, because the constructor's method_11657(LIT, false) and
        // ModBlocks' method_11654(LIT) look the property up in the list built by this builder.
        builder.method_11667(LIT);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MemoryStoneBlockEntity(pos, state);
    }

    // A block with a block entity renders nothing by default; this one renders as its model.
    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The expected type ModBlockEntities.MEMORY_STONE and the tick method are passed to
        // method_31618 together with the actual type; MemoryPlayer follows the same pattern with
        // MEMORY_PLAYER.
        return method_31618(type, ModBlockEntities.MEMORY_STONE, MemoryStoneBlockEntity::tick);
    }
}
