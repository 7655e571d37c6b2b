/*
 * Blocks item moves out of locked hotbar slots inside any container menu. The check is injected at
 * the start of doClick. Any click on a slot that maps to a locked hotbar slot of the clicking
 * player's own inventory is cancelled, except SWAP clicks, which pass through, so swaps such as
 * the one ReplenishHandler sends are not blocked. A notice is shown only when the player's
 * f_46443_ flag is set.
 */
package ua.quamerex.autoreplenish.mixin;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.quamerex.autoreplenish.LockedSlotsManager;

@Mixin(AbstractContainerMenu.class)
public class AbstractContainerMenuMixin {
    
    @Inject(method = "doClick", at = @At("HEAD"), cancellable = true)
    private void onSlotClick(int slotId, int button, ClickType clickType, Player player, CallbackInfo ci) {
        AbstractContainerMenu menu = (AbstractContainerMenu)(Object)this;
        
        // Negative or out-of-range slot ids are not menu slots, so they go through unchanged.
        if (slotId < 0 || slotId >= menu.f_38839_.size()) {
            return;
        }
        
        Slot slot = menu.f_38839_.get(slotId);
        
        if (slot == null) {
            return;
        }
        
        int hotbarSlot = getHotbarSlotIndex(slot, player);
        
        if (hotbarSlot == -1) {
            return;
        }
        
        if (!LockedSlotsManager.isSlotLocked(player, hotbarSlot)) {
            return;
        }
        
        // SWAP clicks are exempt from the lock.
        if (clickType == ClickType.SWAP) {
            return;
        }
        
        // Cancelling at HEAD skips the whole of doClick, so the item stays in place.
        ci.cancel();
        
        if (player.m_9236_().f_46443_) {
            player.m_5661_(Component.m_237113_("§cCannot move item from locked slot!"), true);
        }
    }
    
    /**
     * Returns 0–8 only for a slot backed by this player's inventory at a hotbar index. A container
     * slot, or inventory index 20, yields -1.
     */
    private int getHotbarSlotIndex(Slot slot, Player player) {
        if (slot.f_40218_ != player.m_150109_()) {
            return -1;
        }
        
        int slotIndex = slot.m_150661_();
        
        if (slotIndex >= 0 && slotIndex < 9) {
            return slotIndex;
        }
        
        return -1;
    }
}
