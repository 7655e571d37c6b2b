/*
 * Checks the block on moving items out of locked slots. Before each test, hotbar slot 0 holds five
 * stone and is locked with V. A pickup on menu slot 36 is then refused with an action-bar message,
 * while swaps, pickups on unlocked slots and clicks on slots outside the inventory go through. The
 * block also holds when the menu is clicked directly, and on a Level(false) player it works
 * without showing any message.
 */
package ua.quamerex.autoreplenish;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

class MixinTest {
    private final Main client = Game.client();
    private final Player player = Minecraft.m_91087_().f_91074_;

    @BeforeEach
    void lockSlotOne() throws Exception {
        client.run("give 0 stone 5");
        client.run("key V");
    }

    @Test
    void lockedSlotCannotBePickedUp() throws Exception {
        // Menu slot 36 is the locked inventory index 0, since the inv listing still shows its five
        // stone there.
        assertEquals("action bar: §cCannot move item from locked slot!", client.run("click 36 0 PICKUP"));
        assertEquals("0 5 Stone", client.run("inv"));
    }

    @Test
    void swapsUnlockedSlotsAndOtherContainersGoThrough() throws Exception {
        client.run("give 1 bread 2");
        // A SWAP from locked slot 36 to inventory index 2 is not refused, and the stone ends up at
        // index 2.
        assertEquals("", client.run("click 36 2 SWAP"));
        assertEquals("", client.run("click 37 0 PICKUP"));
        // Menu slot 1 lies outside the 41 inventory slots, so the two bread put there drop out of
        // the inv listing and are read from the menu below.
        assertEquals("", client.run("click 1 0 PICKUP"));
        assertEquals("2 5 Stone", client.run("inv"));
        assertEquals(2, player.f_36096_.m_38853_(1).m_7993_().m_41613_());
    }

    @Test
    void clickAppliedStraightToTheMenuIsCancelledAndSilentOnTheServer() {
        // Calling the menu directly, without going through MultiPlayerGameMode, is still
        // cancelled.
        player.f_36096_.m_150399_(36, 0, ClickType.PICKUP, player);
        assertEquals(5, player.m_150109_().m_8020_(0).m_41613_());
        assertEquals(List.of("action bar: §cCannot move item from locked slot!"), player.shown);

        Player onServer = new Player(new Level(false));
        onServer.m_150109_().setItem(0, new ItemStack(Items.STONE, 5));
        LockedSlotsManager.toggleSlot(onServer, 0);
        onServer.f_36096_.m_150399_(36, 0, ClickType.PICKUP, onServer);
        assertEquals(5, onServer.m_150109_().m_8020_(0).m_41613_());
        assertTrue(onServer.shown.isEmpty());
    }
}
