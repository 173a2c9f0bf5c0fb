// Stand-in for Minecraft's MinecraftServer: the Overworld (flat) and each dimension under data/*/dimension/, ticked together.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2088;
import net.minecraft.class_2794;
import net.minecraft.class_2897;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3485;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3485 structureTemplateManager = new class_3485();
    private int ticks;

    /** Creates the worlds: the flat Overworld, then each of the given dimension ids (data/<ns>/dimension/<path>.json). */
    public MinecraftServer(List<class_2960> dimensions) {
        // The Overworld is always flat with fixed -64 and 384 bounds instead of being read from
        // level settings.
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, new class_2897(new class_2088(class_1959.entryOf(class_1972.field_9451))), -64, 384));
        for (class_2960 id : dimensions) {
            JsonObject dimension = readJson("dimension", id);
            JsonObject generatorJson = dimension.getAsJsonObject("generator");
            JsonObject type = readJson("dimension_type", new class_2960(dimension.get("type").getAsString()));
            class_2794 generator = class_7923.field_41157.method_10223(new class_2960(generatorJson.get("type").getAsString()))
                    .parse(JsonOps.INSTANCE, generatorJson).result().orElseThrow();
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
            worlds.put(key, new class_3218(this, key, generator, type.get("min_y").getAsInt(), type.get("height").getAsInt()));
        }
        BiomeModifications.apply(class_1959.BIOMES);
        for (class_3218 world : worlds.values()) ServerWorldEvents.LOAD.invoker().onWorldLoad(this, world);
    }

    private static JsonObject readJson(String folder, class_2960 id) {
        try (InputStream in = MinecraftServer.class.getResourceAsStream("/data/" + id.method_12836() + "/" + folder + "/" + id.method_12832() + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("Cannot read " + folder + " " + id, e);
        }
    }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    public Iterable<class_3218> method_3738() { return worlds.values(); }

    public class_3485 method_27727() { return structureTemplateManager; }

    public int method_3780() { return ticks; }

    /**
     * No ServerTickEvents fire here, unlike Fabric on a real server; only the counter and each
     * world's tick run.
     */
    public void method_3748(BooleanSupplier shouldKeepTicking) {
        ticks++;
        for (class_3218 world : worlds.values()) world.method_18765(shouldKeepTicking);
    }
}
