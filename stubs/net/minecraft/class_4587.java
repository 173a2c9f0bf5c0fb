// Stand-in for Minecraft's MatrixStack; nothing is drawn.
package net.minecraft;

public class class_4587 {
}
