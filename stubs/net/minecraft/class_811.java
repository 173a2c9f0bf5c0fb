// Stand-in for Minecraft's ModelTransformationMode.
package net.minecraft;

/**
 * Five of the game's nine modes; NONE, HEAD, GROUND and FIXED are left out.
 */
public enum class_811 {
    // THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, GUI
    field_4323, field_4320, field_4321, field_4322, field_4317
}
