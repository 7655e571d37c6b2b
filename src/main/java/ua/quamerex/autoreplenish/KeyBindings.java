/*
 * Creates the lock-slot key mapping, bound to V by default and active only in game, and registers
 * it on the mod bus. ClientKeyHandler reads lockSlotKey, which stays null until this registration
 * event has run.
 */
package ua.quamerex.autoreplenish;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "autoreplenish", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeyBindings {
    
    /**
     * Translation key for the heading this binding appears under in the controls screen.
     */
    public static final String KEY_CATEGORY = "key.categories.autoreplenish";
    
    public static KeyMapping lockSlotKey;
    
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        lockSlotKey = new KeyMapping(
            "key.autoreplenish.lock_slot",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            KEY_CATEGORY
        );
        
        event.register(lockSlotKey);
    }
}
