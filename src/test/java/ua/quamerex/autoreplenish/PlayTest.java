/*
 * Plays whole scenarios through the text client. It covers toggling locks with V, refilling a
 * locked, empty slot when the player uses an item or block, and refilling an emptied hotbar stack
 * by itself ten ticks later. It also covers saving and loading locks, and dropping a player's
 * data. Some tests change Config fields in place and then reload the loader in finally, so later
 * tests see the file's values again.
 */
package ua.quamerex.autoreplenish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class PlayTest {
    private final Main client = Game.client();
    private final Player player = Minecraft.m_91087_().f_91074_;

    @Test
    void lockKeyTogglesTheSelectedSlotAndRefusesAnEmptyOne() throws Exception {
        play("give 2 stone 5", "select 2");
        // Messages number slots from 1, so hotbar index 2 is shown as Slot 3.
        assertEquals("action bar: §aSlot 3 locked", client.run("key V"));
        assertTrue(LockedSlotsManager.isSlotLocked(player, 2));
        assertEquals("action bar: §cSlot 3 unlocked", client.run("key V"));
        assertFalse(LockedSlotsManager.isSlotLocked(player, 2));

        client.run("select 4");
        assertEquals("action bar: §cCannot lock empty slot!", client.run("key V"));
        assertFalse(LockedSlotsManager.isSlotLocked(player, 4));
    }

    @Test
    void clickRefillsALockedEmptySlotFromUnlockedHotbarSlotsFirst() throws Exception {
        // Slots 4 and 0 are locked holding stone, and the drop empties slot 0. That leaves stone
        // in hotbar slot 3, bread in 1, seven stone in locked slot 4 and thirty in main slot 9.
        play("give 4 stone 7", "select 4", "key V", "give 0 stone 1", "select 0", "key V",
                "give 3 stone 2", "give 1 bread 3", "give 9 stone 30", "drop");
        assertEquals("action bar: §aReplenished Stone", client.run("use"));
        // Slot 0 took both stones from hotbar slot 3 rather than from main slot 9, and locked slot
        // 4 was not touched.
        assertEquals("0 2 Stone\n1 3 Bread\n4 7 Stone\n9 30 Stone", client.run("inv"));

        play("drop", "drop");
        // A left click on a block brings no refill, even though slot 0 is locked and empty.
        assertEquals("", client.run("attack"));
        assertTrue(slot(0).m_41619_());

        // The client's wait sleeps 200 ms of real time, and each later refill attempt here comes
        // after one.
        play("wait 200");
        assertEquals("action bar: §aReplenished Stone", client.run("useblock"));
        // With hotbar slot 3 spent, the refill takes all 30 stone from main slot 9.
        assertEquals(30, slot(0).m_41613_());

        // Giving a count of 0 empties slot 0, and the only stone left is in locked slot 4, which
        // is not drawn from.
        play("give 0 stone 0", "wait 200");
        assertEquals("action bar: §cNo Stone found in inventory", client.run("use"));
        assertEquals(7, slot(4).m_41613_());

        // Slot 5 is not locked, so using it refills nothing and slot 9 keeps its 30.
        play("give 9 stone 30", "select 5", "wait 200");
        assertEquals("", client.run("use"));
        assertEquals(30, slot(9).m_41613_());

        play("select 0", "give 0 stone 0");
        try {
            Config.enabled = false;
            assertEquals("", client.run("use"));
            Config.enabled = true;
            Config.replenishBlocks = false;
            assertEquals("", client.run("use"));
        } finally {
            Game.LOADER.reload();
        }
        // Either switch alone stopped the refill, and after the reload restores the file's values,
        // the same use refills from slot 9.
        assertEquals("action bar: §aReplenished Stone", client.run("use"));
    }

    @Test
    void emptiedHotbarStackIsRefilledTenTicksAfterItRunsOut() throws Exception {
        // Slot 0 is seen holding one stone on one tick and is then emptied. It stays empty for ten
        // ticks, and the refill from slot 20 lands on the eleventh.
        play("give 0 stone 1", "give 20 stone 64", "tick", "drop", "tick 10");
        assertTrue(slot(0).m_41619_());
        client.run("tick");
        assertEquals(64, slot(0).m_41613_());
    }

    @Test
    void refillByItselfFollowsTheConfigAndLeavesOtherItems() throws Exception {
        try {
            Config.replenishFood = false;
            assertFalse(refilledByItself("bread"));
            assertTrue(refilledByItself("arrow"));
            Config.replenishFood = true;
            Config.replenishArrows = false;
            assertTrue(refilledByItself("bread"));
            assertFalse(refilledByItself("arrow"));
            assertFalse(refilledByItself("stick"));
            Config.enabled = false;
            assertFalse(refilledByItself("stone"));
        } finally {
            Game.LOADER.reload();
        }
    }

    @Test
    void lockedSlotsKeepTheirLocksAndItemsThroughSaveAndLoad() {
        ItemStack tagged = new ItemStack(Items.BREAD, 3);
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("fresh", true);
        tagged.m_41751_(tag);
        LockedSlotsManager.LockedSlots slots = new LockedSlotsManager.LockedSlots();
        // lockSlot and the first toggleSlot both lock; the second toggle unlocks slot 5, so only
        // slot 2 should survive the round trip.
        slots.lockSlot(2, tagged);
        slots.toggleSlot(5, new ItemStack(Items.STONE, 1));
        slots.toggleSlot(5, ItemStack.f_41583_);

        LockedSlotsManager.LockedSlots loaded = new LockedSlotsManager.LockedSlots();
        loaded.load(slots.save());
        assertTrue(loaded.isSlotLocked(2));
        assertTrue(ItemStack.m_150942_(tagged, loaded.getLockedItem(2)));
        assertEquals(3, loaded.getLockedItem(2).m_41613_());
        assertFalse(loaded.isSlotLocked(5));
        assertTrue(loaded.getLockedItem(5).m_41619_());
    }

    @Test
    void cleanupDropsAPlayersLocksAndPendingRefills() throws Exception {
        // Slot 0 is locked with one stone and then emptied, so five ticks later its refill from
        // slot 9 has not yet landed.
        play("give 0 stone 1", "give 9 stone 5", "key V", "drop", "tick 5");
        ReplenishHandler.cleanupPlayer(player.m_20148_());
        LockedSlotsManager.clearPlayerData(player.m_20148_());
        assertFalse(LockedSlotsManager.isSlotLocked(player, 0));
        assertTrue(HotbarTracker.getLastItem(player, 0).m_41619_());
        // Twenty more ticks pass the ten-tick delay, yet slot 0 stays empty, so the cleanup also
        // dropped the pending refill.
        client.run("tick 20");
        assertTrue(slot(0).m_41619_());
    }

    private boolean refilledByItself(String item) throws Exception {
        // Eleven ticks after the drop is one tick past the delay, so any refill that is going to
        // happen has already landed.
        play("give 0 " + item + " 1", "give 9 " + item + " 5", "tick", "drop", "tick 11");
        return !slot(0).m_41619_();
    }

    private ItemStack slot(int index) {
        return player.m_150109_().m_8020_(index);
    }

    private void play(String... lines) throws Exception {
        for (String line : lines) {
            client.run(line);
        }
    }
}
