// Stand-in for Minecraft's BakedModel.
package net.minecraft;

public interface class_1087 {
}
