// Stand-in for Fabric API's FabricDataGenerator: keeps the packs a mod creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    private final String modId;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(String modId) {
        this.modId = modId;
    }

    /**
     * The Pack returned here takes no data providers, unlike Fabric API's Pack with its
     * addProvider.
     */
    public Pack createPack() {
        Pack pack = new Pack(modId);
        packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() { return packs; }

    /** Stand-in for FabricDataGenerator.Pack. */
    public static class Pack {
        private final String modId;

        Pack(String modId) {
            this.modId = modId;
        }

        @Override public String toString() { return "pack of " + modId; }
    }
}
