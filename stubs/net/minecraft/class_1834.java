// Stand-in for Minecraft's ToolMaterials.
package net.minecraft;

public enum class_1834 {
    field_8929(0.0F), field_8930(3.0F);

    private final float attackDamage;

    class_1834(float attackDamage) {
        this.attackDamage = attackDamage;
    }

    public float method_8028() { return attackDamage; }
}
