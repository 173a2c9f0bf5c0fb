// Stand-in for Minecraft's GameRenderer: the camera and the post-effect processor; nothing is drawn.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_757 {
    private static final Logger LOGGER = LoggerFactory.getLogger("GameRenderer");
    private final class_4184 camera = new class_4184();
    private class_279 postProcessor;

    public class_4184 method_19418() { return camera; }

    public class_279 method_3183() { return postProcessor; }

    /**
     * Unlike the game, drops the processor without closing it.
     */
    public void method_3207() { postProcessor = null; }

    // Opens the id itself as the resource path, as the real game does.
    private void method_3168(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        try {
            var json = class_1088.readJson(path);
            if (json == null) throw new FileNotFoundException(path);
            postProcessor = new class_279(id, json);
        } catch (IOException | RuntimeException e) {
            LOGGER.warn("Failed to load shader: {}", id, e);
            postProcessor = null;
        }
    }
}
