// Stand-in for Minecraft's BiomeAccess: the host passes none.
package net.minecraft;

public class class_4543 {
}
