// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.client.model.data;

public class ModelData {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public ModelData build() {
            return new ModelData();
        }
    }
}
