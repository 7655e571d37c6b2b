package ua.quamerex.autoreplenish;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Constructed by Forge when the mod loads; the handlers subscribe themselves, so only the config
 * is registered here.
 */
@Mod("autoreplenish")
public class AutoReplenish {
    
    public AutoReplenish() {
        // Client config, so Forge reads and writes it as config/autoreplenish-client.toml in the
        // game folder.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
    }
}
