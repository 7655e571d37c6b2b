// Stand-in for Forge's ModConfig: a mod's config spec and the file it is kept in.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public enum Type { CLIENT, COMMON, SERVER }

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** Reads the file from the config folder, at start and on each reload. */
    public void load(Path configDir) {
        // Server configs land here too; Forge keeps them in each world.
        spec.load(configDir.resolve(fileName));
    }
}
