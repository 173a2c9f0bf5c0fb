// Stand-in for Minecraft's DefaultAttributeContainer, with its Builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = values;
    }

    /**
     * An attribute that was never added gives its default value in this stub, unlike Minecraft's
     * DefaultAttributeContainer, which throws IllegalArgumentException.
     */
    public double method_26864(class_1320 attribute) { return values.getOrDefault(attribute, attribute.method_6116()); }

    /** Stand-in for DefaultAttributeContainer.Builder. */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5133 method_26867(class_1320 attribute) { return method_26868(attribute, attribute.method_6116()); }

        public class_5132 method_26866() { return new class_5132(new HashMap<>(values)); }
    }
}
