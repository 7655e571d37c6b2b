/*
 * Toggles a lock on the selected hotbar slot when the lock key fires during a client tick, and
 * shows the result above the hotbar. Unlocking works whatever the slot holds. Locking is refused
 * for an empty slot. Lock state lives in LockedSlotsManager, keyed by player, which also records
 * the slot's item at the moment it is locked.
 */
package ua.quamerex.autoreplenish;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "autoreplenish", value = Dist.CLIENT)
public class ClientKeyHandler {
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events fire in two phases, so acting only at END handles each tick once instead of
        // twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // There is no local player before a world is joined, so nothing can be locked yet.
        if (player == null) {
            return;
        }
        
        if (KeyBindings.lockSlotKey.m_90859_()) {
            int selectedSlot = player.m_150109_().f_35977_;
            
            // Check if current slot is already locked
            boolean isCurrentlyLocked = LockedSlotsManager.isSlotLocked(player, selectedSlot);
            
            if (isCurrentlyLocked) {
                // Unlock the slot
                LockedSlotsManager.toggleSlot(player, selectedSlot);
                // Slots are indexed from 0 but shown from 1, so index 0 prints as "Slot 1".
                player.m_5661_(Component.m_237113_("§cSlot " + (selectedSlot + 1) + " unlocked"), true);
            } else {
                // Check if current slot has an item
                ItemStack itemInSlot = player.m_150109_().m_8020_(selectedSlot);
                // This check must come before toggleSlot, because toggleSlot stores whatever stack
                // is in the slot as the locked item, and an empty slot would leave a lock with
                // nothing to refill.
                if (itemInSlot.m_41619_()) {
                    player.m_5661_(Component.m_237113_("§cCannot lock empty slot!"), true);
                    return;
                }
                
                // Lock the slot
                LockedSlotsManager.toggleSlot(player, selectedSlot);
                player.m_5661_(Component.m_237113_("§aSlot " + (selectedSlot + 1) + " locked"), true);
            }
        }
    }
}
