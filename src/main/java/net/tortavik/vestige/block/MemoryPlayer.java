/*
 * A block that holds at most one memory record in its MemoryPlayerBlockEntity. A use either ejects
 * the record already inside or moves a single record with memory data from the hand into the
 * entity through insertAndPlay. Replacing the block with a different one also ejects the record.
 * LIT is a state property, false in the default state, and ticking is handed to
 * MemoryPlayerBlockEntity.tick.
 */
package net.tortavik.vestige.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.tortavik.vestige.block.entity.MemoryPlayerBlockEntity;
import net.tortavik.vestige.block.entity.ModBlockEntities;
import net.tortavik.vestige.item.MemoryRecordItem;

public class MemoryPlayer extends class_2237 {
    public static final class_2746 LIT = class_2741.field_12548;

    public MemoryPlayer(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(LIT, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LIT);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MemoryPlayerBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // This is the same render type MemoryStoneBlock uses, for the reason its comment gives.
        return class_2464.field_11458;
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return method_31618(type, ModBlockEntities.MEMORY_PLAYER, MemoryPlayerBlockEntity::tick);
    }

    // Inserts a Memory record that holds data and plays it; used again, ejects it.
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // This returns field_5812 whenever world.field_9236 is set, before the block entity or the
        // hand is looked at, so inserting and ejecting happen only in the other branch.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        if (!(world.method_8321(pos) instanceof MemoryPlayerBlockEntity memoryPlayer)) {
            return class_1269.field_5811;
        }
        // Ejecting wins over inserting: with a record inside, a use only ejects it, whatever the
        // hand holds, so swapping records takes two uses.
        if (memoryPlayer.hasRecord()) {
            memoryPlayer.eject();
            return class_1269.field_21466;
        }
        class_1799 held = player.method_5998(hand);
        // A hand without memory data gives field_5811 and leaves both the stack and the player
        // untouched.
        if (!MemoryRecordItem.hasMemoryData(held)) {
            return class_1269.field_5811;
        }
        // record is built from held before held.method_7934(1) runs, so it comes from the stack as
        // the player held it, not from what is left after the take.
        class_1799 record = held.method_7972();
        record.method_7939(1);
        held.method_7934(1);
        memoryPlayer.insertAndPlay(record);
        return class_1269.field_21466;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // The eject is skipped when the new state is still this block, so a change of LIT alone
        // keeps the record inside.
        if (!state.method_27852(newState.method_26204()) && world.method_8321(pos) instanceof MemoryPlayerBlockEntity memoryPlayer) {
            memoryPlayer.eject();
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
