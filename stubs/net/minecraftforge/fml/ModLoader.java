// Stand-in for Forge's mod loading: finds the mod on the class path, registers its subscribers, constructs it, registers its keys and loads its config.
package net.minecraftforge.fml;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModLoader {
    public final IEventBus modBus = IEventBus.create();
    public String modId;
    private final Path configDir;

    public ModLoader(Path gameDir) {
        this.configDir = gameDir.resolve("config");
    }

    public void load() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        // Forge loads every listed mod, not only the first.
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        modId = mods.get(0).get("modId");

        // Classes are scanned without being initialised, as Forge scans a mod file.
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation's modid is ignored, and subscribers are registered before the mod is
            // constructed; Forge matches the modid and registers them after.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        ModLoadingContext.get().modId = modId;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getDeclaredConstructor().newInstance();
            }
        }

        modBus.post(new RegisterKeyMappingsEvent());
        loadConfigs(new ModConfigEvent.Loading());
    }

    /** Reads each config file again, as Forge does when it sees the file change. */
    public void reload() {
        loadConfigs(new ModConfigEvent.Reloading());
    }

    private void loadConfigs(ModConfigEvent event) {
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.load(configDir);
            // Unlike Forge's, the event names no config, so handlers cannot tell which one loaded.
            modBus.post(event);
        }
    }
}
