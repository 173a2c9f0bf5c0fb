// Stand-in for Minecraft's Biome: only its spawn settings; the host's biomes are read from data/<ns>/worldgen/biome/.
package net.minecraft;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1959 {
    /** The host's biome registry, filled as biomes are named. */
    public static final Map<class_5321<class_1959>, class_6880<class_1959>> BIOMES = new LinkedHashMap<>();
    /**
     * Encodes a biome entry as its id string alone, where Minecraft's codec goes through the biome
     * registry.
     */
    public static final Codec<class_6880<class_1959>> field_24677 = Codec.STRING.xmap(
            id -> entryOf(class_5321.method_29179(class_7924.field_41236, new class_2960(id))),
            entry -> entry.method_40230().get().method_29177().toString());
    private final class_5483 spawnSettings;

    public class_1959(class_5483 spawnSettings) {
        this.spawnSettings = spawnSettings;
    }

    public class_5483 method_30966() { return spawnSettings; }

    public static synchronized class_6880<class_1959> entryOf(class_5321<class_1959> key) {
        return BIOMES.computeIfAbsent(key, k -> {
            class_2960 id = k.method_29177();
            float probability = 0.1F;
            try {
                JsonObject json = class_1088.readJson("data/" + id.method_12836() + "/worldgen/biome/" + id.method_12832() + ".json");
                if (json != null && json.has("creature_spawn_probability")) probability = json.get("creature_spawn_probability").getAsFloat();
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read biome " + id, e);
            }
            return new class_6880.class_6883<>(k, new class_1959(new class_5483(probability)));
        });
    }
}
