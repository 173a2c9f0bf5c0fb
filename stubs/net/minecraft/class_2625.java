// Stand-in for Minecraft's SignBlockEntity.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_2625 extends class_2586 {
    private class_8242 frontText = new class_8242();
    private class_8242 backText = new class_8242();

    public class_2625(class_2338 pos, class_2680 state) {
        super(class_2591.field_11911, pos, state);
    }

    public boolean method_49841(UnaryOperator<class_8242> changer, boolean front) {
        if (front) frontText = changer.apply(frontText);
        else backText = changer.apply(backText);
        // Always true here; Minecraft returns false when the text is unchanged.
        return true;
    }

    public class_8242 method_49853() { return frontText; }
}
