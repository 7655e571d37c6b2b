// Stand-in for Forge's RegisterKeyMappingsEvent: adds a mod's key mappings to the game's.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        KeyMapping.ALL.add(mapping);
    }
}
