// Stand-in for Minecraft's StructureAccessor: the host passes none.
package net.minecraft;

public class class_5138 {
}
