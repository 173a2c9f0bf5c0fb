// Stand-in for Minecraft's GenerationStep.
package net.minecraft;

public class class_2893 {
    /** Stand-in for GenerationStep.Carver. */
    public enum class_2894 {
        field_12886, field_12885
    }
}
