// Stand-in for Minecraft's PostEffectProcessor: a parsed post-effect chain; nothing is drawn.
package net.minecraft;

import com.google.gson.JsonObject;

public class class_279 {
    private final String name;
    public final JsonObject json;

    public class_279(class_2960 id, JsonObject json) {
        this.name = id.toString();
        this.json = json;
    }

    public String method_1260() { return name; }
}
