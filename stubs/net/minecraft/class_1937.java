// Stand-in for Minecraft's World: chunks made on first use, block entities, entities, time, redstone.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1936 {
    /** A box around the whole world, for the queries that look everywhere. */
    static final class_238 EVERYWHERE = new class_238(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7);
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final int bottomY;
    private final int height;
    protected final class_5819 field_9229 = class_5819.method_43047();
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    protected long time;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, int bottomY, int height) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.bottomY = bottomY;
        this.height = height;
    }

    public class_5321<class_1937> method_27983() { return registryKey; }

    @Override public boolean method_8608() { return field_9236; }

    @Override public int method_31607() { return bottomY; }

    @Override public int method_31605() { return height; }

    public long method_8510() { return time; }

    @Override public class_5819 method_8409() { return field_9229; }

    @Override public MinecraftServer method_8503() { return null; }

    /**
     * Always null in this stub; Minecraft looks up the biome at the position.
     */
    @Override public class_6880<class_1959> method_23753(class_2338 pos) { return null; }

    public class_2818 method_8497(int chunkX, int chunkZ) {
        long key = ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
        class_2818 chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new class_2818(new class_1923(chunkX, chunkZ), bottomY, height);
            chunks.put(key, chunk);
            generateChunk(chunk);
        }
        return chunk;
    }

    /** The host's hook: a server world fills a new chunk from its generator. */
    protected void generateChunk(class_2818 chunk) {
    }

    @Override public class_2680 method_8320(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8320(pos);
    }

    /**
     * The flags are ignored here, and no neighbour updates, shape updates or client sync follow,
     * as they can in Minecraft.
     */
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < bottomY || pos.method_10264() >= bottomY + height) return false;
        pos = pos.method_10062();
        class_2680 old = method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12010(pos, state, false);
        if (old.equals(state)) return false;
        if (!old.method_27852(state.method_26204())) old.method_26204().method_9536(old, this, pos, state, false);
        if (state.method_26204() instanceof class_2343 provider && !blockEntities.containsKey(pos)) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            if (blockEntity != null) method_8438(blockEntity);
        }
        return true;
    }

    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public void method_8544(class_2338 pos) {
        class_2586 blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.method_11012();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void method_18471() {
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            if (blockEntity.method_11015()) continue;
            class_2680 state = method_8320(blockEntity.method_11016());
            if (!(state.method_26204() instanceof class_2343 provider)) continue;
            class_5558 ticker = provider.method_31645(this, state, blockEntity.method_11017());
            if (ticker != null) ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
        }
    }

    protected void tickEntities() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481() && entity.method_37908() == this) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    @Override public boolean method_8649(class_1297 entity) {
        entity.field_6002 = this;
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public List<? extends class_1657> method_18456() { return method_8390(class_1657.class, EVERYWHERE, e -> true); }

    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    /**
     * Empty here, so no sound is played or sent; Minecraft's server world sends it to nearby
     * players.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    /**
     * Returns only the block's weak power; for a solid block Minecraft also counts the strong
     * power it receives.
     */
    public int method_49808(class_2338 pos, class_2350 direction) {
        class_2680 state = method_8320(pos);
        return state.method_26204().method_9524(state, this, pos, direction);
    }

    /**
     * The heightmap type is ignored; every non-air block counts, as in Minecraft's world-surface
     * heightmap only.
     */
    @Override public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int y = bottomY + height - 1; y >= bottomY; y--) {
            if (!method_8320(pos.method_10103(x, y, z)).method_26215()) return y + 1;
        }
        return bottomY;
    }
}
