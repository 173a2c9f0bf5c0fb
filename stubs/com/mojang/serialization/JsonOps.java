// Stand-in for DataFixerUpper's JsonOps: names the JSON format that codecs read.
package com.mojang.serialization;

/**
 * Implements none of DynamicOps, unlike DataFixerUpper's JsonOps.
 */
public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}
}
