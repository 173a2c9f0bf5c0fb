/*
 * A block that teleports whoever uses it between the eternal_realm dimension, named by the
 * ETERNAL_REALM key, and the world from method_30002. Only the case of a class_3218 world and a
 * class_3222 player acts. That case picks a destination world and block position, then sends the
 * player to the centre of that block with their current facing.
 */
package net.tortavik.vestige.block;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class TheEternalGate extends class_2248 {
    public static final class_5321<class_1937> ETERNAL_REALM =
            class_5321.method_29179(class_7924.field_41223, new class_2960("vestige", "eternal_realm"));

    public TheEternalGate(class_4970.class_2251 settings) {
        super(settings);
    }

    // From the Overworld into the Eternal Realm, onto the surface at its origin; from the Realm back to the Overworld's spawn.
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Any other world or player type returns field_5812 without moving anyone.
        if (!(world instanceof class_3218 serverWorld) || !(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5812;
        }
        class_3218 destination;
        class_2338 target;
        // Every dimension other than the realm takes the else branch and leads into the realm, not
        // back to the world the player came from.
        if (world.method_27983() == ETERNAL_REALM) {
            destination = serverWorld.method_8503().method_30002();
            target = destination.method_43126();
        } else {
            destination = serverWorld.method_8503().method_3847(ETERNAL_REALM);
            // When method_3847 finds no world for ETERNAL_REALM, the use returns field_5811 and no
            // teleport happens.
            if (destination == null) {
                return class_1269.field_5811;
            }
            // Only the column at x 0, z 0 is used; its y is the height method_8624 reports for
            // heightmap field_13203.
            target = new class_2338(0, destination.method_8624(class_2902.class_2903.field_13203, 0, 0), 0);
        }
        // Adding 0.5 centres the player on the block: a target of (0, 64, 0) becomes (0.5, 64,
        // 0.5), and yaw and pitch are taken unchanged from the player.
        serverPlayer.method_14251(destination, target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5,
                player.method_36454(), player.method_36455());
        return class_1269.field_21466;
    }
}
