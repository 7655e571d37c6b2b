/*
 * Loads the mod into its own temporary game folder, whose client config already sets replenishFood
 * to false. It then checks two things: that the lock-slot key was registered with its name, the V
 * key and its category, and that config values follow the file across reloads. A deleted file is
 * written again with every default, and an edit to the file takes effect on the next reload.
 */
package ua.quamerex.autoreplenish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.fml.ModLoader;

class LoadingTest {
    @TempDir
    static Path gameDir;
    static Path configFile;
    static ModLoader loader;

    @BeforeAll
    static void loadWithAnEditedConfig() throws Exception {
        configFile = gameDir.resolve("config/autoreplenish-client.toml");
        Files.createDirectories(configFile.getParent());
        Files.writeString(configFile, "replenishFood = false\n");
        loader = new ModLoader(gameDir);
        loader.load();
    }

    @Test
    void lockKeyIsRegistered() {
        // Comparing with a one-element list shows that this mapping is the only one registered.
        assertEquals(List.of(KeyBindings.lockSlotKey), KeyMapping.ALL);
        assertEquals("key.autoreplenish.lock_slot", KeyBindings.lockSlotKey.name);
        assertEquals(GLFW.GLFW_KEY_V, KeyBindings.lockSlotKey.key);
        assertEquals("key.categories.autoreplenish", KeyBindings.lockSlotKey.category);
    }

    @Test
    void configComesFromTheFileAndFollowsReloads() throws Exception {
        assertFalse(Config.replenishFood);
        assertTrue(Config.enabled && Config.replenishBlocks && Config.replenishArrows && Config.preserveInventoryOrder);

        // Once the file is gone, the reload falls back to every default and writes a fresh file,
        // so the defaults and the file's text can both be checked.
        Files.delete(configFile);
        loader.reload();
        assertTrue(Config.enabled && Config.replenishBlocks && Config.replenishFood && Config.replenishArrows
                && Config.preserveInventoryOrder);
        assertTrue(Files.readString(configFile).contains("#Replenish food automatically\nreplenishFood = true\n"));

        Files.writeString(configFile, Files.readString(configFile).replace("enabled = true", "enabled = false"));
        loader.reload();
        assertFalse(Config.enabled);
    }
}
