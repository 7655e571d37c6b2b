/*
 * Applies the same locked-slot rule one step earlier, at handleInventoryMouseClick on the client
 * game mode. The hook resolves the clicked slot from the local player's open menu. It cancels any
 * non-SWAP click that lands on a locked hotbar slot of that player's inventory, so the click is
 * stopped before it is processed. Unlike the container-menu hook, this one always shows the
 * notice.
 */
package ua.quamerex.autoreplenish.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ua.quamerex.autoreplenish.LockedSlotsManager;

@Mixin(MultiPlayerGameMode.class)
public class MultiPlayerGameModeMixin {
    
    @Shadow private Minecraft f_105189_;
    
    @Inject(method = "handleInventoryMouseClick", at = @At("HEAD"), cancellable = true)
    private void onHandleInventoryMouseClick(int containerId, int slotId, int mouseButton, 
                                              ClickType clickType, Player player, CallbackInfo ci) {
        // Only the client's own player has the menu and lock state checked here, so clicks for any
        // other player pass.
        if (!(player instanceof LocalPlayer localPlayer)) {
            return;
        }
        
        if (localPlayer.f_36096_ == null) {
            return;
        }
        
        // Ids outside the menu's slot list, including negatives, are left to the normal handler.
        if (slotId < 0 || slotId >= localPlayer.f_36096_.f_38839_.size()) {
            return;
        }
        
        Slot slot = localPlayer.f_36096_.f_38839_.get(slotId);
        
        if (slot == null) {
            return;
        }
        
        // Slots from another container, such as a chest, are never locked.
        if (slot.f_40218_ != localPlayer.m_150109_()) {
            return;
        }
        
        int hotbarSlot = slot.m_150661_();
        
        // Inventory indexes 0–8 are the hotbar, and only those can be locked.
        if (hotbarSlot < 0 || hotbarSlot >= 9) {
            return;
        }
        
        if (!LockedSlotsManager.isSlotLocked(localPlayer, hotbarSlot)) {
            return;
        }
        
        // SWAP clicks stay allowed, so the replenish swap into a locked slot still works.
        if (clickType == ClickType.SWAP) {
            return;
        }
        
        // Cancelling here means the click is never processed.
        ci.cancel();
        
        localPlayer.m_5661_(Component.m_237113_("§cCannot move item from locked slot!"), true);
    }
}
