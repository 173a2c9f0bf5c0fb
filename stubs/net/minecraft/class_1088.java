// Stand-in for Minecraft's ModelLoader: loads the item models of registered items and of added ids.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1088 {
    private static final Logger LOGGER = LoggerFactory.getLogger("ModelLoader");
    public static final class_1091 MISSING_ID = new class_1091("minecraft", "builtin/missing", "missing");
    final Map<class_1091, class_1087> models = new HashMap<>();

    // A model as loaded from its JSON.
    public record Model(class_1091 id, JsonObject json) implements class_1087 {}

    public class_1088() {
        method_4727(MISSING_ID);
        for (class_2960 id : class_7923.field_41178.method_10235()) method_4727(new class_1091(id, "inventory"));
    }

    private void method_4727(class_1091 id) {
        if (id.equals(MISSING_ID)) {
            models.put(id, new Model(id, new JsonObject()));
            return;
        }
        try {
            JsonObject json = readJson("assets/" + id.method_12836() + "/models/item/" + id.method_12832() + ".json");
            if (json != null) models.put(id, new Model(id, json));
        } catch (IOException | RuntimeException e) {
            LOGGER.warn("Unable to load model: '{}'", id, e);
        }
    }

    // The JSON object at a classpath resource path, or null if there is none.
    static JsonObject readJson(String path) throws IOException {
        try (InputStream in = class_1088.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
