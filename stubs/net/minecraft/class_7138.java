// Stand-in for Minecraft's NoiseConfig: the host passes none.
package net.minecraft;

public class class_7138 {
}
