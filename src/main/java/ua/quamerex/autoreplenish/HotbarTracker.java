package ua.quamerex.autoreplenish;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps, per player id, the last non-empty item seen in each hotbar slot.
 */
public class HotbarTracker {
    /**
     * Entries are never removed on their own; clearPlayer has to be called to free them.
     */
    private static final Map<UUID, ItemStack[]> playerLastItems = new HashMap<>();
    
    public static void updateHotbar(Player player) {
        UUID playerId = player.m_20148_();
        ItemStack[] lastItems = playerLastItems.computeIfAbsent(playerId, k -> new ItemStack[9]);
        
        // Only store the last item we had in each slot
        for (int i = 0; i < 9; i++) {
            ItemStack current = player.m_150109_().m_8020_(i);
            
            // Store the last non-empty item we had in this slot
            if (!current.m_41619_()) {
                // Stores a one-item copy, so changes to the real stack's count leave the
                // remembered item unchanged.
                lastItems[i] = new ItemStack(current.m_41720_(), 1);
                // Preserve NBT data
                if (current.m_41782_()) {
                    lastItems[i].m_41751_(current.m_41783_().m_6426_());
                }
            }
            // Don't clear when empty - keep the last known item
        }
    }
    
    public static ItemStack getLastItem(Player player, int slot) {
        UUID playerId = player.m_20148_();
        ItemStack[] lastItems = playerLastItems.get(playerId);
        
        // Out-of-range slots and players that were never tracked both read as an empty stack.
        if (lastItems == null || slot < 0 || slot >= 9) {
            return ItemStack.f_41583_;
        }
        
        // Return the last item we had in this slot
        return lastItems[slot] != null ? lastItems[slot] : ItemStack.f_41583_;
    }
    
    public static void clearPlayer(UUID playerId) {
        playerLastItems.remove(playerId);
    }
}
