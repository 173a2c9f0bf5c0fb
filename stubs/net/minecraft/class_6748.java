// Stand-in for Minecraft's Blender: the host passes none.
package net.minecraft;

public class class_6748 {
}
