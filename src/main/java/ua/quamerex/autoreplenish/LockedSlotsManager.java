/*
 * Keeps, for each player UUID, which of the nine hotbar slots are locked and the item each locked
 * slot held. Entries are created on first lookup and removed only through clearPlayerData. The key
 * handler toggles locks, while the overlay renderer and ghost-click handler read the stored items
 * to draw or refill them. LockedSlots can also write itself to an NBT tag and read itself back.
 */
package ua.quamerex.autoreplenish;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LockedSlotsManager {
    private static final Map<UUID, LockedSlots> playerLockedSlots = new HashMap<>();
    
    public static class LockedSlots {
        private final boolean[] lockedSlots = new boolean[9];
        /**
         * Entries stay null until a slot is first toggled, locked, unlocked or loaded, so callers
         * read getLockedItem only after isSlotLocked returns true.
         */
        private final ItemStack[] lockedItems = new ItemStack[9];
        
        public boolean isSlotLocked(int slot) {
            if (slot < 0 || slot >= 9) return false;
            return lockedSlots[slot];
        }
        
        /**
         * Flips the flag and keeps the item in step with it: when the slot becomes locked it
         * stores itemStack.m_41777_(), and when it becomes unlocked it resets to the empty stack.
         */
        public void toggleSlot(int slot, ItemStack itemStack) {
            // Slots outside 0 to 8, such as -1 or 9, are ignored without error here and in the
            // other methods of this class.
            if (slot < 0 || slot >= 9) return;
            lockedSlots[slot] = !lockedSlots[slot];
            if (lockedSlots[slot]) {
                lockedItems[slot] = itemStack.m_41777_();
            } else {
                lockedItems[slot] = ItemStack.f_41583_;
            }
        }
        
        public void lockSlot(int slot, ItemStack itemStack) {
            if (slot < 0 || slot >= 9) return;
            lockedSlots[slot] = true;
            lockedItems[slot] = itemStack.m_41777_();
        }
        
        public void unlockSlot(int slot) {
            if (slot < 0 || slot >= 9) return;
            lockedSlots[slot] = false;
            lockedItems[slot] = ItemStack.f_41583_;
        }
        
        public ItemStack getLockedItem(int slot) {
            if (slot < 0 || slot >= 9) return ItemStack.f_41583_;
            return lockedItems[slot];
        }
        
        /**
         * Every slot gets a locked_i flag, but item_i is written only for a locked slot with a
         * non-empty item. For example, slot 3 locked on stone gives locked_3=true and item_3.
         */
        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            for (int i = 0; i < 9; i++) {
                tag.m_128379_("locked_" + i, lockedSlots[i]);
                if (lockedSlots[i] && !lockedItems[i].m_41619_()) {
                    tag.m_128365_("item_" + i, lockedItems[i].m_41739_(new CompoundTag()));
                }
            }
            return tag;
        }
        
        /**
         * Overwrites all nine slots. A slot flagged locked with no item_i entry loads as locked
         * with the empty stack.
         */
        public void load(CompoundTag tag) {
            for (int i = 0; i < 9; i++) {
                lockedSlots[i] = tag.m_128471_("locked_" + i);
                if (lockedSlots[i] && tag.m_128441_("item_" + i)) {
                    lockedItems[i] = ItemStack.m_41712_(tag.m_128469_("item_" + i));
                } else {
                    lockedItems[i] = ItemStack.f_41583_;
                }
            }
        }
    }
    
    public static LockedSlots getLockedSlots(Player player) {
        // computeIfAbsent means even a read-only call such as isSlotLocked creates and keeps an
        // entry for the player.
        return playerLockedSlots.computeIfAbsent(player.m_20148_(), k -> new LockedSlots());
    }
    
    /**
     * Passes the stack in the slot right now, so a lock records whatever the slot holds at the
     * moment of the toggle.
     */
    public static void toggleSlot(Player player, int slot) {
        LockedSlots slots = getLockedSlots(player);
        // Get the actual item from the inventory slot
        ItemStack itemInSlot = player.m_150109_().m_8020_(slot);
        slots.toggleSlot(slot, itemInSlot);
    }
    
    public static boolean isSlotLocked(Player player, int slot) {
        return getLockedSlots(player).isSlotLocked(slot);
    }
    
    public static void clearPlayerData(UUID playerId) {
        playerLockedSlots.remove(playerId);
    }
}
