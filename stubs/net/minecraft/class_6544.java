// Stand-in for Minecraft's MultiNoiseUtil.
package net.minecraft;

public class class_6544 {
    /** Stand-in for MultiNoiseUtil.MultiNoiseSampler: the host's sources need no noise. */
    public static class class_6552 {
    }
}
