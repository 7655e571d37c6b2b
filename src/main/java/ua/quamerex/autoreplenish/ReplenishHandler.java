/*
 * Refills a hotbar slot after it runs out. At the end of each tick for the local client player,
 * the nine hotbar slots are scanned. When a slot that held items has stayed empty for
 * REPLENISH_DELAY ticks, the handler asks HotbarTracker for the item the slot last held. If Config
 * allows that kind of item, a matching stack from main inventory slots 9–35 is swapped into the
 * slot. Per-player state lives in two static maps keyed by UUID, which cleanupPlayer clears along
 * with HotbarTracker's data. getLastItem is always queried before updateHotbar runs for the tick.
 */
package ua.quamerex.autoreplenish;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "autoreplenish", value = Dist.CLIENT)
public class ReplenishHandler {
    /**
     * Last tick's stack count for each of the nine hotbar slots. A fresh array is all zeros, so a
     * slot that is already empty on the first tick is not treated as just emptied.
     */
    private static final Map<UUID, int[]> previousHotbarCounts = new HashMap<>();
    /**
     * Maps a hotbar slot to the tick it was first seen empty. An entry exists only while a
     * replenish is pending.
     */
    private static final Map<UUID, Map<Integer, Long>> emptySlotTimestamps = new HashMap<>();
    /**
     * Measured in ticks against differences of currentTick. A slot that empties at tick 100 is
     * refilled at tick 110.
     */
    private static final long REPLENISH_DELAY = 10;
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acting only in the END phase makes the scan run once per tick instead of once per phase.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!Config.enabled) {
            return;
        }
        // Other players ticking on the client are skipped, so only the local player's hotbar is
        // managed.
        if (!(event.player instanceof LocalPlayer player)) {
            return;
        }
        
        Inventory inventory = player.m_150109_();
        UUID playerId = player.m_20148_();
        long currentTick = player.m_9236_().m_46467_();
        
        int[] previousCounts = previousHotbarCounts.computeIfAbsent(playerId, k -> new int[9]);
        Map<Integer, Long> emptyTimestamps = emptySlotTimestamps.computeIfAbsent(playerId, k -> new HashMap<>());
        
        for (int hotbarSlot = 0; hotbarSlot < 9; hotbarSlot++) {
            ItemStack hotbarStack = inventory.m_8020_(hotbarSlot);
            int currentCount = hotbarStack.m_41613_();
            
            // A slot that just ran out stays tracked until the delay has passed
            if (currentCount == 0 && (previousCounts[hotbarSlot] > 0 || emptyTimestamps.containsKey(hotbarSlot))) {
                // Only the first empty tick is stored, so the timer is not restarted on every
                // later tick.
                if (!emptyTimestamps.containsKey(hotbarSlot)) {
                    emptyTimestamps.put(hotbarSlot, currentTick);
                }
                
                long timeEmpty = currentTick - emptyTimestamps.get(hotbarSlot);
                
                // With an empty tick of 100, ticks 100 to 109 give 0 to 9 and keep waiting, and
                // tick 110 gives 10 and acts.
                if (timeEmpty >= REPLENISH_DELAY) {
                    ItemStack previousItem = HotbarTracker.getLastItem(player, hotbarSlot);
                    
                    if (!previousItem.m_41619_() && shouldReplenish(previousItem)) {
                        replenishSlot(inventory, hotbarSlot, previousItem);
                    }
                    
                    // The entry is removed whether or not a swap happened. Because previousCounts
                    // is now 0, the slot is not tracked again until it holds items and empties
                    // once more, so each emptying gets one attempt.
                    emptyTimestamps.remove(hotbarSlot);
                }
            } else {
                // A slot that is refilled before the delay ends cancels its pending replenish.
                emptyTimestamps.remove(hotbarSlot);
            }
            
            previousCounts[hotbarSlot] = currentCount;
        }
        
        HotbarTracker.updateHotbar(player);
    }
    
    /**
     * Returns true on the first category whose Config toggle is on and which the stack matches:
     * block items, stacks passing m_41614_ under the food toggle, or arrow items.
     */
    private static boolean shouldReplenish(ItemStack stack) {
        Item item = stack.m_41720_();
        
        if (Config.replenishBlocks && item instanceof BlockItem) {
            return true;
        }
        
        if (Config.replenishFood && stack.m_41614_()) {
            return true;
        }
        
        if (Config.replenishArrows && item instanceof ArrowItem) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Reads stacks from the given inventory but acts through the client's own player, open menu
     * and f_91072_. It moves at most one stack.
     */
    private static void replenishSlot(Inventory inventory, int hotbarSlot, ItemStack targetItem) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        
        // Without a player, f_91072_ or an open menu, no click can be sent, so nothing is done.
        if (player == null || mc.f_91072_ == null || player.f_36096_ == null) {
            return;
        }
        
        // Search the main inventory (slots 9-35) for a matching stack
        for (int i = 9; i < 36; i++) {
            ItemStack invStack = inventory.m_8020_(i);
            
            // Takes the first main-inventory stack that m_150942_ reports as matching the
            // remembered item.
            if (ItemStack.m_150942_(invStack, targetItem)) {
                // Map the inventory index to the open menu's slot id
                int containerSlotId = -1;
                // Finds the menu slot backed by the player's inventory at index i. The menu slot
                // id is what the click needs, and it differs from the inventory index.
                for (int j = 0; j < player.f_36096_.f_38839_.size(); j++) {
                    if (player.f_36096_.m_38853_(j).f_40218_ == player.m_150109_() && 
                        player.f_36096_.m_38853_(j).m_150661_() == i) {
                        containerSlotId = j;
                        break;
                    }
                }
                
                // If no menu slot exposes index i, the search moves on to the next inventory slot.
                if (containerSlotId != -1) {
                    // A SWAP click whose button is hotbarSlot exchanges the found stack with that
                    // hotbar slot.
                    mc.f_91072_.m_171799_(
                        player.f_36096_.f_38840_,
                        containerSlotId,
                        hotbarSlot,
                        ClickType.SWAP,
                        player
                    );
                    return;
                }
            }
        }
    }
    
    /**
     * Drops all per-player state so a later session starts from zeros.
     */
    public static void cleanupPlayer(UUID playerId) {
        previousHotbarCounts.remove(playerId);
        emptySlotTimestamps.remove(playerId);
        HotbarTracker.clearPlayer(playerId);
    }
}
