// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private Path path = Path.of("run");

    public Path get() {
        return path;
    }

    public void set(Path path) {
        this.path = path;
    }
}
