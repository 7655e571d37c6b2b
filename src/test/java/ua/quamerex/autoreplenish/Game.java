package ua.quamerex.autoreplenish;

import java.nio.file.Files;

import net.minecraft.client.main.Main;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once per test JVM into a new game folder, as the stand-in host does at start.
 */
final class Game {
    /**
     * Static, so the mod loads once per JVM and every client from client() shares this loader and
     * its config.
     */
    static final ModLoader LOADER = load();

    private static ModLoader load() {
        try {
            // A new temp folder, so no config file from an earlier run is read.
            ModLoader loader = new ModLoader(Files.createTempDirectory("game"));
            loader.load();
            return loader;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new client with a new player, playing the loaded mod. */
    static Main client() {
        // Each Main builds a new Minecraft, which from then on is what m_91087_ returns.
        return new Main(LOADER);
    }
}
