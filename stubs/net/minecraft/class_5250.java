// Stand-in for Minecraft's MutableText: a literal or a translatable text, resolved from assets/<ns>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_5250 implements class_2561 {
    private static final Map<String, JsonObject> LANGUAGES = new ConcurrentHashMap<>();
    private final String content;
    private final Object[] args;
    private class_124 formatting;

    class_5250(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_124 getFormatting() { return formatting; }

    @Override public String getString() {
        if (args == null) return content;
        String[] parts = content.split("\\.");
        // Picks the lang file from the key's second dot segment, so key a.b.c reads
        // assets/b/lang/en_us.json; Minecraft merges all loaded languages.
        String namespace = parts.length > 1 ? parts[1] : "minecraft";
        JsonObject language = LANGUAGES.computeIfAbsent(namespace, class_5250::load);
        String format = language.has(content) ? language.get(content).getAsString() : content;
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) resolved[i] = args[i] instanceof class_2561 t ? t.getString() : args[i];
        return String.format(format, resolved);
    }

    private static JsonObject load(String namespace) {
        try {
            JsonObject language = class_1088.readJson("assets/" + namespace + "/lang/en_us.json");
            return language == null ? new JsonObject() : language;
        } catch (java.io.IOException e) {
            return new JsonObject();
        }
    }

    @Override public String toString() { return getString(); }
}
