// Stand-in for Forge 47 (net.minecraftforge): only what the mod calls.
package net.minecraftforge.fml;

import java.util.function.BiPredicate;
import java.util.function.Supplier;

public interface IExtensionPoint<T> {
    record DisplayTest(Supplier<String> suppliedVersion, BiPredicate<String, Boolean> remoteVersionTest) implements IExtensionPoint<DisplayTest> {
        public static final String IGNORE_SERVER_VERSION = "IGNORE_SERVER_VERSION";
    }
}
