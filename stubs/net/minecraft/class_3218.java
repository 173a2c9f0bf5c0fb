// Stand-in for Minecraft's ServerWorld: generates chunks with its generator, ticks, and keeps what it would send to players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_2794 generator;
    private final class_26 persistentStateManager = new class_26();
    /** The players in this world, handed out live as the real server does. */
    private final List<class_3222> players = new ArrayList<>();
    /** What the real server would send to the players: particles spawned and sounds played. */
    public final List<SpawnedParticle> particles = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();

    public record SpawnedParticle(class_2394 effect, double x, double y, double z, int count) {}

    public record PlayedSound(class_3414 sound, double x, double y, double z) {}

    public class_3218(MinecraftServer server, class_5321<class_1937> key, class_2794 generator, int bottomY, int height) {
        super(key, false, bottomY, height);
        this.server = server;
        this.generator = generator;
    }

    public class_2794 method_14178() { return generator; }

    @Override public MinecraftServer method_8503() { return server; }

    @Override public class_3218 method_8410() { return this; }

    /**
     * Always 0 in this stub; Minecraft's ServerWorld returns the world's seed.
     */
    @Override public long method_8412() { return 0L; }

    public class_26 method_17983() { return persistentStateManager; }

    @Override protected void generateChunk(class_2818 chunk) {
        Executor direct = Runnable::run;
        generator.method_12088(direct, null, null, null, chunk).join();
        generator.method_12107(new class_3233(this, chunk));
    }

    @Override public class_6880<class_1959> method_23753(class_2338 pos) {
        return generator.method_12098().method_38109(pos.method_10263() >> 2, pos.method_10264() >> 2, pos.method_10260() >> 2, null);
    }

    public class_2338 method_43126() { return new class_2338(0, method_8624(class_2902.class_2903.field_13203, 0, 0), 0); }

    public class_1297 method_14190(UUID uuid) {
        return entities.stream().filter(e -> e.method_5667().equals(uuid) && !e.method_31481()).findFirst().orElse(null);
    }

    @Override public boolean method_8649(class_1297 entity) {
        if (entity instanceof class_3222 player) players.add(player);
        return super.method_8649(entity);
    }

    @Override public List<class_3222> method_18456() { return players; }

    /**
     * Returns the requested count here, not the number of players Minecraft sent the particles to,
     * and ignores spread and speed.
     */
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SpawnedParticle(effect, x, y, z, count));
        return count;
    }

    /**
     * Records each sound once, with no regard to the excluded player, category, volume or pitch.
     */
    @Override public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, x, y, z));
    }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        tickEntities();
        players.removeIf(class_1297::method_31481);
        method_18471();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
