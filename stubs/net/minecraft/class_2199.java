// Stand-in for Minecraft's AnvilBlock.
package net.minecraft;

public class class_2199 extends class_2248 implements class_5688 {
    public class_2199(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_10127(class_1937 world, class_2338 pos, class_2680 fallingBlockState, class_2680 currentStateInPos, class_1540 fallingBlockEntity) {
        // The real anvil plays its landing sound here.
    }
}
