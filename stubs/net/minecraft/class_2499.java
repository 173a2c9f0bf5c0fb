// Stand-in for Minecraft's NbtList.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<Object> implements class_2520 {
    public class_2487 method_10602(int index) {
        // A negative index throws here; Minecraft's NbtList gives an empty compound.
        return index < size() && get(index) instanceof class_2487 c ? c : new class_2487();
    }
}
