package net.tortavik.vestige.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

/**
 * The "Memory Record" item. The item stack carries a snapshot of the captured events in its NBT
 * under the key {@code "MemoryData"}.
 */
public class MemoryRecordItem extends class_1792 {

    public MemoryRecordItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        class_2487 data = getMemoryData(stack);
        if (data != null) {
            // A stored eventCount wins. Without it, the events list is counted, and a missing list
            // gives 0.
            int eventCount = data.method_10545("eventCount")
                    ? data.method_10550("eventCount")
                    : data.method_10554("events", 10).size();
            tooltip.add(class_2561.method_43469("item.vestige.memory_record.tooltip", eventCount)
                    .method_27692(class_124.field_1080));
        } else {
            tooltip.add(class_2561.method_43471("item.vestige.memory_record.empty")
                    .method_27692(class_124.field_1063));
        }
    }

    /** Returns the stored memory NBT on {@code stack}, or {@code null} if it has none. */
    @Nullable
    public static class_2487 getMemoryData(class_1799 stack) {
        // Stacks with no NBT at all count as empty records.
        if (!stack.method_7985()) return null;
        class_2487 nbt = stack.method_7969();
        // A tag without "MemoryData" is also treated as empty, so the empty tooltip shows.
        return nbt != null && nbt.method_10545("MemoryData") ? nbt.method_10562("MemoryData") : null;
    }

    /** Whether the given stack carries recorded memory data. */
    public static boolean hasMemoryData(class_1799 stack) {
        return getMemoryData(stack) != null;
    }
}
