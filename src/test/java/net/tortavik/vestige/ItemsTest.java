/*
 * Checks the mod's items from the outside. It covers what a landing anvil does to dropped
 * obsidian, the creative tab's entries and order, that every vestige item has a model, that
 * vestige items, entities, effects and enchantments have translated names, which model the brush
 * and harbinger draw with in each display context, and the gildling's renderer. The anvil test
 * keeps its drops in the x columns 7010 and 7020, and the box query and sound count read only
 * those columns.
 */
package net.tortavik.vestige;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.minecraft.*;
import net.tortavik.vestige.entity.ModEntities;
import net.tortavik.vestige.entity.client.GildlingModel;
import net.tortavik.vestige.entity.client.GildlingRenderer;
import net.tortavik.vestige.item.ModItems;
import net.tortavik.vestige.mixin.ItemRendererAccessor;

import org.junit.jupiter.api.Test;

class ItemsTest {
    private static class_1542 drop(double x, double z, class_1792 item, int count) {
        // Each drop is an item entity at y -60 holding count of the item.
        class_1542 e = new class_1542(Host.overworld(), x, -60, z, new class_1799(item, count));
        Host.overworld().method_8649(e);
        return e;
    }

    private static List<String> items(int x) {
        // The box is 3 blocks wide from x and spans z 0 to 100. Entries read as "count id" and are
        // sorted as strings, so the expected list does not depend on spawn order.
        return Host.overworld().method_8390(class_1542.class, new class_238(x, -61, 0, x + 3, -58, 100), e -> true).stream()
                .map(e -> e.method_6983().toString()).sorted().toList();
    }

    private static long stoneSounds(int x) {
        // Sound x is truncated to an int, so any sound from x 7010.0 up to just under 7011 counts
        // for column 7010.
        return Host.overworld().sounds.stream().filter(s -> s.sound() == class_3417.field_15026 && (int) s.x() == x).count();
    }

    private static void anvil(int x) {
        // Each falling anvil starts at y -55 above (x, 10), five blocks over the drops at y -60.
        class_1540.method_40005(Host.overworld(), new class_2338(x, -55, 10), class_2246.field_10535.method_9564());
    }

    @Test
    void aLandingAnvilCrushesEachObsidianStackInItsBoxIntoPowder() {
        // Three stacks lie in the anvil's block column (7010, 10), including the one at
        // 7010.8/10.2. The 4 obsidian at x 7012.5 lie outside it, and the second anvil has only a
        // stick under it.
        drop(7010.5, 10.5, class_1802.field_8281, 5);
        drop(7010.8, 10.2, class_1802.field_8281, 2);
        drop(7010.5, 10.5, class_1802.field_8600, 3);
        drop(7012.5, 10.5, class_1802.field_8281, 4);
        drop(7020.5, 10.5, class_1802.field_8600, 1);
        anvil(7010);
        anvil(7020);
        Host.tick(10);
        // Only obsidian inside the anvil's block turns to powder, and each stack keeps its count
        // (5 and 2). The 4 obsidian outside the block stay obsidian, and sticks are left alone.
        assertEquals(List.of("2 vestige:obsidian_powder", "3 minecraft:stick", "4 minecraft:obsidian", "5 vestige:obsidian_powder"), items(7010));
        assertTrue(Host.overworld().method_8320(new class_2338(7010, -60, 10)).method_27852(class_2246.field_10535));
        // Two stacks were crushed, but only one crush sound is expected, and none where there was
        // nothing to crush.
        assertEquals(1, stoneSounds(7010));
        assertEquals(List.of("1 minecraft:stick"), items(7020));
        assertEquals(0, stoneSounds(7020));
    }

    @Test
    void theVestigeTabListsTheModsItemsInOrder() {
        class_1761 tab = class_7923.field_44687.method_10223(new class_2960("vestige", "vestige_group"));
        tab.method_47306(new class_1761.class_8128(false));
        // Entries are compared by registry path alone, in the order the tab returns them.
        assertEquals(List.of("memory_stone", "memory_player", "the_eternal_gate", "polished_blackstone_pillar", "gildling_spawn_egg",
                        "gilded_brush", "obsidian_powder", "gilded_obsidian", "flask_of_creation", "harbinger"),
                tab.method_47313().stream().map(s -> class_7923.field_41178.method_10221(s.method_7909()).method_12832()).toList());
        assertEquals("Vestige", tab.method_7737().getString());
        assertTrue(tab.method_7747().method_31574(ModItems.FLASK_OF_CREATION));
    }

    private static class_1092 models() {
        // The item renderer's model set is reached through the mixin accessor.
        return ((ItemRendererAccessor) Host.CLIENT.method_1480()).vestige$getModels().method_3303();
    }

    private static String name(String key) {
        // The test treats getting the key itself back as a missing translation.
        String name = class_2561.method_43471(key).getString();
        assertNotEquals(key, name);
        return name;
    }

    @Test
    void everyVestigeThingHasANameAndEveryItemAModel() {
        class_1092 models = models();
        int items = 0;
        for (class_2960 id : class_7923.field_41178.method_10235()) {
            if (!id.method_12836().equals("vestige")) continue;
            items++;
            // A model identical to method_4744 counts as missing for that item.
            assertNotSame(models.method_4744(), models.method_4742(new class_1091(id, "inventory")), id.toString());
            name(class_7923.field_41178.method_10223(id).method_7876());
        }
        // Eleven vestige items are registered, one more than the tab lists.
        assertEquals(11, items);
        assertEquals("Polished Blackstone Pillar", name("block.vestige.polished_blackstone_pillar"));
        for (var e : Map.of("entity", class_7923.field_41177, "effect", class_7923.field_41174, "enchantment", class_7923.field_41176).entrySet()) {
            // Keys are built as type.vestige.path, so an effect whose path is p needs a name under
            // effect.vestige.p.
            for (class_2960 id : e.getValue().method_10235()) if (id.method_12836().equals("vestige")) name(e.getKey() + ".vestige." + id.method_12832());
        }
    }

    @Test
    void theBrushAndHarbingerAreDrawnWithTheirDetailsModelsOutsideTheGui() {
        class_918 renderer = Host.CLIENT.method_1480();
        class_1092 models = models();
        // The stick is the control case: it must use its plain model in both contexts. The brush
        // and harbinger must switch to their _details model in field_4322, and that model must not
        // be the missing one.
        for (class_1792 item : List.of(ModItems.GILDED_BRUSH, ModItems.HARBINGER, class_1802.field_8600)) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            class_1087 plain = models.method_4742(new class_1091(id, "inventory"));
            class_1087 details = models.method_4742(new class_1091(id.method_12836(), id.method_12832() + "_details", "inventory"));
            class_1799 stack = new class_1799(item);
            renderer.method_23179(stack, class_811.field_4317, false, null, null, 0, 0, plain);
            // lastModel holds the model that the previous render call actually drew.
            assertSame(plain, renderer.lastModel);
            renderer.method_23179(stack, class_811.field_4322, false, null, null, 0, 0, plain);
            assertSame(item == class_1802.field_8600 ? plain : details, renderer.lastModel);
            if (item != class_1802.field_8600) assertNotSame(models.method_4744(), details);
        }
    }

    @Test
    void theGildlingIsDrawnByItsGeoRenderer() throws Exception {
        class_897<?> renderer = Host.CLIENT.method_1561().method_3953(ModEntities.GILDLING.method_5883(Host.overworld()));
        assertInstanceOf(GildlingModel.class, assertInstanceOf(GildlingRenderer.class, renderer).getGeoModel());
        // The field is private to the base renderer, so it is read by reflection and expected to
        // be 0.35.
        var shadow = class_897.class.getDeclaredField("field_4673");
        shadow.setAccessible(true);
        assertEquals(0.35f, shadow.getFloat(renderer));
    }
}
