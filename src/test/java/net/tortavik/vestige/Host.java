/*
 * Boots the game client once, when the class is first used, and gives the tests their ways into
 * it: the client's server, its overworld and the realm dimension, the client's player as the
 * server sees it, stepping ticks, adding extra server players, and using an item on a block. Every
 * helper goes through CLIENT, so the first test to touch Host triggers the boot.
 */
package net.tortavik.vestige;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;
import net.tortavik.vestige.block.TheEternalGate;

/** The host, started once for all tests by the same start as the README's command, and the player's own paths through it. */
public final class Host {
    /**
     * start runs during class initialisation. If the boot fails, that failure surfaces as
     * ExceptionInInitializerError, and any later use of Host throws NoClassDefFoundError.
     */
    public static final class_310 CLIENT = start();

    private Host() {}

    private static class_310 start() {
        try {
            return KnotClient.start(false);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static MinecraftServer server() { return CLIENT.method_1576(); }

    public static class_3218 overworld() { return server().method_30002(); }

    public static class_3218 realm() { return server().method_3847(TheEternalGate.ETERNAL_REALM); }

    /** The client's own player, on the server. */
    public static class_3222 player() {
        // The search is by UUID across every world, because tests teleport the client's player
        // between the overworld and the realm.
        for (class_3218 world : server().method_3738()) {
            for (class_3222 player : world.method_18456()) if (player.method_5667().equals(CLIENT.field_1724.method_5667())) return player;
        }
        throw new IllegalStateException("the client's player is gone");
    }

    public static void tick(int ticks) {
        // One step is one KnotClient.tick of the client; every tick count in the tests is in these
        // steps.
        for (int i = 0; i < ticks; i++) KnotClient.tick(CLIENT);
    }

    public static class_3222 join(String name, class_3218 world, double x, double y, double z) {
        class_3222 player = new class_3222(server(), world, name);
        // The position is set before the player is added to the world, so it appears at the given
        // spot.
        player.method_5814(x, y, z);
        world.method_8649(player);
        return player;
    }

    /** Right-clicks the top of the block at {@code pos} with {@code stack} in the main hand. */
    public static class_1269 useOn(class_3222 player, class_1799 stack, class_2338 pos) {
        player.method_6122(class_1268.field_5808, stack);
        // The hit point is the centre of the block's top face: pos (5005, -61, 5) gives (5005.5,
        // -60, 5.5), which is where the placed block lands.
        class_3965 hit = new class_3965(class_243.field_1353.method_1031(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), class_2350.field_11036, pos, false);
        return player.field_13974.method_14262(player, player.method_37908(), stack, class_1268.field_5808, hit);
    }
}
