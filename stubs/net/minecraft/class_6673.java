// Stand-in for Minecraft's RandomSeed.
package net.minecraft;

import java.util.concurrent.ThreadLocalRandom;

public class class_6673 {
    /**
     * Minecraft derives this seed from System.nanoTime, not ThreadLocalRandom.
     */
    public static long method_39001() { return ThreadLocalRandom.current().nextLong(); }
}
