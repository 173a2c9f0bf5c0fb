// Stand-in for Minecraft's MinecraftClient: world, player, renderers and queued tasks; nothing is drawn.
package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 implements Executor {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public final class_757 field_1773 = new class_757();
    public MinecraftServer server;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_918 itemRenderer;
    private final class_898 entityRenderDispatcher;

    public class_310() {
        instance = this;
        itemRenderer = new class_918(new class_1092(new class_1088()));
        entityRenderDispatcher = new class_898();
    }

    public static class_310 method_1551() { return instance; }

    /**
     * Always queues, even from the client thread, where Minecraft runs the task at once.
     */
    @Override public void execute(Runnable task) { tasks.add(task); }

    public void method_1574() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1724 != null) field_1773.method_19418().method_19321(field_1687, field_1724, false, false, 1.0F);
        // Only END_CLIENT_TICK fires; START_CLIENT_TICK listeners are never called in this stub.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_918 method_1480() { return itemRenderer; }

    public class_898 method_1561() { return entityRenderDispatcher; }

    public MinecraftServer method_1576() { return server; }
}
