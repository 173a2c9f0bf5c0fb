// Stand-in for Minecraft's Chunk: block states in one flat array.
package net.minecraft;

public abstract class class_2791 {
    private final class_1923 pos;
    private final int bottomY;
    private final int height;
    private final class_2680[] states;

    protected class_2791(class_1923 pos, int bottomY, int height) {
        this.pos = pos;
        this.bottomY = bottomY;
        this.height = height;
        this.states = new class_2680[16 * 16 * height];
    }

    public class_1923 method_12004() { return pos; }

    private int index(class_2338 pos) { return ((pos.method_10264() - bottomY) * 16 + (pos.method_10260() & 15)) * 16 + (pos.method_10263() & 15); }

    public class_2680 method_8320(class_2338 pos) {
        int y = pos.method_10264() - bottomY;
        class_2680 state = y < 0 || y >= height ? null : states[index(pos)];
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    /**
     * Returns the old state even when unchanged, where Minecraft's WorldChunk returns null, and
     * updates no heightmaps or block entities.
     */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = method_8320(pos);
        int y = pos.method_10264() - bottomY;
        if (y >= 0 && y < height) states[index(pos)] = state;
        return old;
    }
}
