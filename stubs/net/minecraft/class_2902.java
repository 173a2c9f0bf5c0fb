// Stand-in for Minecraft's Heightmap: every type answers the top non-air block + 1.
package net.minecraft;

public class class_2902 {
    /** Stand-in for Heightmap.Type. */
    public enum class_2903 {
        field_13202, field_13197, field_13203
    }
}
