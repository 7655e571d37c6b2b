package ua.quamerex.autoreplenish;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only; replenishment goes through the client's container click, which the server then
 * applies.
 */
@Mod.EventBusSubscriber(modid = "autoreplenish", value = Dist.CLIENT)
public class GhostItemClickHandler {
    
    /**
     * Shared by all four click handlers, so one replenish attempt blocks every click type for the
     * cooldown.
     */
    private static long lastClickTime = 0;
    private static final long CLICK_COOLDOWN = 200; // Prevent spam clicking (200ms)
    
    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        // Only handle client-side events
        if (!(event.getEntity() instanceof LocalPlayer player)) {
            return;
        }
        
        // Keeps only client-level events, since the replenish logic below uses client-only
        // objects.
        if (!player.m_9236_().f_46443_) {
            return;
        }
        
        handleGhostItemClick(player);
    }
    
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Only handle client-side events
        if (!(event.getEntity() instanceof LocalPlayer player)) {
            return;
        }
        
        if (!player.m_9236_().f_46443_) {
            return;
        }
        
        handleGhostItemClick(player);
    }
    
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only handle client-side events
        if (!(event.getEntity() instanceof LocalPlayer player)) {
            return;
        }
        
        if (!player.m_9236_().f_46443_) {
            return;
        }
        
        handleGhostItemClick(player);
    }
    
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Only handle client-side events
        if (!(event.getEntity() instanceof LocalPlayer player)) {
            return;
        }
        
        if (!player.m_9236_().f_46443_) {
            return;
        }
        
        handleGhostItemClick(player);
    }
    
    private static void handleGhostItemClick(LocalPlayer player) {
        // Client-side logic to trigger replenishment
        if (!Config.enabled) {
            return;
        }
        
        // Cooldown check to prevent spam
        long currentTime = System.currentTimeMillis();
        // Both success and failure set lastClickTime, so a failed lookup also starts the 200 ms
        // wait.
        if (currentTime - lastClickTime < CLICK_COOLDOWN) {
            return;
        }
        
        Inventory inventory = player.m_150109_();
        int selectedSlot = inventory.f_35977_;
        
        // Check if current slot is locked and has ghost item
        if (!LockedSlotsManager.isSlotLocked(player, selectedSlot)) {
            return;
        }
        
        ItemStack currentItem = inventory.m_8020_(selectedSlot);
        // Replenishes only once the locked slot has been used up; a slot that still holds items is
        // left alone.
        if (!currentItem.m_41619_()) {
            return; // Slot is not empty, no ghost item
        }
        
        // Get the locked ghost item
        ItemStack ghostItem = LockedSlotsManager.getLockedSlots(player).getLockedItem(selectedSlot);
        
        if (ghostItem.m_41619_()) {
            return;
        }
        
        // A category whose flag is off is not refilled; other items are.
        if ((!Config.replenishBlocks && ghostItem.m_41720_() instanceof BlockItem)
                || (!Config.replenishFood && ghostItem.m_41614_())
                || (!Config.replenishArrows && ghostItem.m_41720_() instanceof ArrowItem)) {
            return;
        }
        
        // Simulate inventory click to move the item server-side
        if (simulateInventoryClick(player, selectedSlot, ghostItem)) {
            // Feedback message with ghost item name
            String itemName = ghostItem.m_41786_().getString();
            player.m_5661_(Component.m_237113_("§aReplenished " + itemName), true);
            lastClickTime = currentTime;
        } else {
            // Show what we were looking for
            String itemName = ghostItem.m_41786_().getString();
            player.m_5661_(Component.m_237113_("§cNo " + itemName + " found in inventory"), true);
            lastClickTime = currentTime;
        }
    }
    
    /**
     * Returns true once a swap is requested, which happens before the server confirms it.
     */
    private static boolean simulateInventoryClick(LocalPlayer player, int targetHotbarSlot, ItemStack targetItem) {
        // Simulate clicking in the inventory to move the target item
        
        Minecraft mc = Minecraft.m_91087_();
        // Without a game mode or open container menu no click can be sent.
        if (mc.f_91072_ == null || player.f_36096_ == null) {
            return false;
        }
        
        // Find the source slot in the container that has the target item
        int sourceSlot = -1;
        
        // First try: other unlocked hotbar slots (0-8) holding the same item
        for (int i = 0; i < player.f_36096_.f_38839_.size(); i++) {
            ItemStack slotStack = player.f_36096_.m_38853_(i).m_7993_();
            int playerSlot = player.f_36096_.m_38853_(i).m_150661_();
            
            // Hotbar sources are tried first and exclude locked slots, so one locked slot is never
            // drained to refill another.
            if (playerSlot >= 0 && playerSlot < 9 && playerSlot != targetHotbarSlot
                    && !LockedSlotsManager.isSlotLocked(player, playerSlot)
                    && ItemStack.m_150942_(slotStack, targetItem)) {
                sourceSlot = i;
                break;
            }
        }
        
        // Second try: main inventory (slots 9-35)
        if (sourceSlot == -1) {
            for (int i = 0; i < player.f_36096_.f_38839_.size(); i++) {
                ItemStack slotStack = player.f_36096_.m_38853_(i).m_7993_();
                int playerSlot = player.f_36096_.m_38853_(i).m_150661_();
                
                // Main inventory slots are not checked for locks, since locks only cover hotbar
                // slots 0 to 8.
                if (playerSlot >= 9 && playerSlot <= 35) { // Main inventory range
                    // Check if this exactly matches the selected item
                    if (ItemStack.m_150942_(slotStack, targetItem)) {
                        sourceSlot = i;
                        break;
                    }
                }
            }
        }
        
        if (sourceSlot != -1) {
            // SWAP with the hotbar index as button moves the source stack into that slot; the
            // target is empty, so nothing is lost.
            mc.f_91072_.m_171799_(player.f_36096_.f_38840_, sourceSlot, targetHotbarSlot, ClickType.SWAP, player);
            return true;
        }
        
        return false;
    }
    
}
