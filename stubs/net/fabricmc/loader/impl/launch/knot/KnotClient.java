// Host glue: the start. Reads fabric.mod.json, runs the mod's entrypoints, makes the client and the integrated server, and ticks them.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class KnotClient {
    private static final Logger LOGGER = LoggerFactory.getLogger("Knot");
    public static final String PLAYER_NAME = "Player";

    private KnotClient() {}

    public static void main(String[] args) throws Exception {
        class_310 client = start(Boolean.getBoolean("fabric-api.datagen"));
        if (client == null) return;
        // Unlike Fabric's KnotClient, which hands control to the game's own main class and loop,
        // this runs exactly 100 ticks and returns.
        for (int i = 0; i < 100; i++) tick(client);
        LOGGER.info("Ran {} ticks; stopping", client.method_1576().method_3780());
    }

    /** Starts the game the way Fabric does; started for data generation, runs the datagen entrypoints instead and returns null. */
    public static class_310 start(boolean datagen) throws Exception {
        // Only the single fabric.mod.json found on the class path is read, unlike Fabric Loader,
        // which loads every mod it discovers.
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(KnotClient.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        String modId = mod.get("id").getAsString();
        LOGGER.info("Loading 1 mod: {} {}", modId, mod.get("version").getAsString());
        class_2966.method_12851();
        for (ModInitializer entrypoint : entrypoints(mod, "main", ModInitializer.class)) entrypoint.onInitialize();
        if (datagen) {
            for (DataGeneratorEntrypoint entrypoint : entrypoints(mod, "fabric-datagen", DataGeneratorEntrypoint.class)) {
                FabricDataGenerator generator = new FabricDataGenerator(modId);
                entrypoint.onInitializeDataGenerator(generator);
                LOGGER.info("Data generation: {} made {}", entrypoint.getClass().getName(), generator.getPacks());
            }
            return null;
        }
        for (ClientModInitializer entrypoint : entrypoints(mod, "client", ClientModInitializer.class)) entrypoint.onInitializeClient();
        class_310 client = new class_310();
        MinecraftServer server = new MinecraftServer(dimensions(modId));
        client.server = server;
        class_3218 overworld = server.method_30002();
        class_3222 player = new class_3222(server, overworld, PLAYER_NAME);
        player.method_33574(net.minecraft.class_243.field_1353.method_1031(0.5, overworld.method_43126().method_10264(), 0.5));
        overworld.method_8649(player);
        client.field_1687 = new class_638(class_1937.field_25179);
        client.field_1724 = new class_746(client.field_1687, PLAYER_NAME);
        for (class_3218 world : server.method_3738()) LOGGER.info("Created world {}", world.method_27983().method_29177());
        return client;
    }

    /** One game tick: the integrated server, then the client. */
    public static void tick(class_310 client) {
        client.method_1576().method_3748(() -> true);
        client.method_1574();
    }

    private static <T> List<T> entrypoints(JsonObject mod, String name, Class<T> type) throws ReflectiveOperationException {
        List<T> result = new ArrayList<>();
        JsonElement list = mod.getAsJsonObject("entrypoints").get(name);
        if (list == null) return result;
        for (JsonElement className : list.getAsJsonArray()) {
            // Each entrypoint is made through its no-argument constructor. Fabric Loader also
            // accepts static fields and methods written as Class::member.
            result.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return result;
    }

    private static List<class_2960> dimensions(String modId) throws IOException, URISyntaxException {
        URL folder = KnotClient.class.getResource("/data/" + modId + "/dimension");
        if (folder == null) return Collections.emptyList();
        try (Stream<Path> files = Files.list(Path.of(folder.toURI()))) {
            return files.map(file -> file.getFileName().toString()).filter(file -> file.endsWith(".json")).sorted()
                    .map(file -> new class_2960(modId, file.substring(0, file.length() - 5))).toList();
        }
    }
}
