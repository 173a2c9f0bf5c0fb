// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its jobs name.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(class_4970.class_2251.method_9637().method_9632(-1.0F)));
    public static final class_2248 field_10340 = register("stone", block());
    public static final class_2248 field_10566 = register("dirt", block());
    public static final class_2248 field_10219 = register("grass_block", block());
    public static final class_2248 field_10056 = register("stone_bricks", block());
    /**
     * No strength is set, so hardness stays 0, where Minecraft's glowstone has 0.3.
     */
    public static final class_2248 field_10171 = register("glowstone", new class_2248(class_4970.class_2251.method_9637().method_9631(state -> 15)));
    public static final class_2248 field_10418 = register("coal_ore", block());
    public static final class_2248 field_10212 = register("iron_ore", block());
    public static final class_2248 field_27120 = register("copper_ore", block());
    public static final class_2248 field_10571 = register("gold_ore", block());
    public static final class_2248 field_10080 = register("redstone_ore", block());
    public static final class_2248 field_10090 = register("lapis_ore", block());
    public static final class_2248 field_10442 = register("diamond_ore", block());
    public static final class_2248 field_10013 = register("emerald_ore", block());
    public static final class_2248 field_23869 = register("blackstone", block());
    public static final class_2248 field_23874 = register("polished_blackstone", block());
    public static final class_2248 field_23875 = register("polished_blackstone_bricks", block());
    public static final class_2248 field_10540 = register("obsidian", block());
    /**
     * Built with no collision, unlike Minecraft's door, whose collision follows its facing and
     * open state.
     */
    public static final class_2248 field_10149 = register("oak_door", new class_2323(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10121 = register("oak_sign", new class_2508(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10535 = register("anvil", new class_2199(class_4970.class_2251.method_9637().method_9632(5.0F)));
    public static final class_2248 field_10002 = register("redstone_block", new class_2248(class_4970.class_2251.method_9637()) {
        @Override public boolean method_9506(class_2680 state) { return true; }

        @Override public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 15; }
    });
    /** A lit torch: powers every neighbour but the block it stands on. */
    public static final class_2248 field_10523 = register("redstone_torch", new class_2248(class_4970.class_2251.method_9637().method_9634()) {
        @Override public boolean method_9506(class_2680 state) { return true; }

        @Override public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return direction != class_2350.field_11036 ? 15 : 0; }
    });
    /** A powered repeater: powers only the block in front; its facing points back, toward its input. */
    public static final class_2248 field_10450 = register("repeater", new class_2248(class_4970.class_2251.method_9637().method_9634()) {
        // Only one property is defined, unlike Minecraft's repeater, which also has delay, locked
        // and powered states.
        @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_12481); }

        @Override public boolean method_9506(class_2680 state) { return true; }

        @Override public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return state.method_11654(class_2741.field_12481) == direction ? 15 : 0; }
    });

    /**
     * Every block built here gets hardness 1.5, unlike Minecraft, where dirt is 0.5, ores 3.0 and
     * obsidian 50.0.
     */
    private static class_2248 block() {
        return new class_2248(class_4970.class_2251.method_9637().method_9632(1.5F));
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id), block);
    }
}
