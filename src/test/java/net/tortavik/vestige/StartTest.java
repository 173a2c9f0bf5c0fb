/*
 * Checks that ids in the vestige namespace resolve in several class_7923 fields, and that the
 * class_3218 returned by Host.realm() uses EternalRealmChunkGenerator and has the expected blocks
 * at fixed positions. Host.realm() runs before any id lookup, so whatever that call sets up is in
 * place when the lookups run.
 */
package net.tortavik.vestige;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.tortavik.vestige.worldgen.EternalRealmChunkGenerator;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Every lookup below builds its id here, so each one is checked only in the vestige namespace.
     */
    private static class_2960 id(String path) {
        return new class_2960("vestige", path);
    }

    @Test
    void startRegistersTheModAndCreatesTheEternalRealm() {
        class_3218 realm = Host.realm();
        for (String item : List.of("memory_record", "gilded_brush", "gildling_spawn_egg", "obsidian_powder", "gilded_obsidian",
                "flask_of_creation", "harbinger", "memory_stone", "memory_player", "the_eternal_gate", "polished_blackstone_pillar")) {
            // The id is passed as the assertion message, so a failure names the missing id.
            assertNotNull(class_7923.field_41178.method_10223(id(item)), item);
        }
        // These block ids also appear in the item list above; here each is looked up again in
        // field_41175.
        for (String block : List.of("memory_stone", "memory_player", "the_eternal_gate", "polished_blackstone_pillar")) {
            assertNotNull(class_7923.field_41175.method_10223(id(block)), block);
        }
        assertNotNull(class_7923.field_41181.method_10223(id("memory_stone")));
        assertNotNull(class_7923.field_41181.method_10223(id("memory_player")));
        assertNotNull(class_7923.field_41177.method_10223(id("gildling")));
        assertNotNull(class_7923.field_41174.method_10223(id("gilding")));
        for (String enchantment : List.of("gilded_splash", "fling", "thundering", "gilding")) {
            assertNotNull(class_7923.field_41176.method_10223(id(enchantment)), enchantment);
        }
        assertNotNull(class_7923.field_44687.method_10223(id("vestige_group")));
        assertNotNull(class_7923.field_41172.method_10223(id("harbinger_slice")));
        assertNotNull(class_7923.field_41157.method_10223(id("eternal_realm")));
        assertNotNull(class_7923.field_41156.method_10223(id("eternal_realm")));

        assertInstanceOf(EternalRealmChunkGenerator.class, realm.method_14178());
        // The bottom must be -256; the heights 4 and 20 probed below lie well above it.
        assertEquals(-256, realm.method_31607());
        assertTrue(realm.method_8320(new class_2338(200, 4, 200)).method_27852(class_2246.field_10219));
        // This is a membership test, so any of the three listed blocks at this spot passes.
        assertTrue(List.of(class_2246.field_23869, class_2246.field_23874, class_2246.field_23875)
                .contains(realm.method_8320(new class_2338(29, 20, 0)).method_26204()));
        assertTrue(realm.method_8320(new class_2338(1200, 4, 1)).method_27852(class_2246.field_10056));
    }
}
