// Stand-in for Minecraft's AbstractContainerMenu: its slots, the carried stack and the two clicks the mod makes.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(int containerId) {
        this.f_38840_ = containerId;
    }

    public Slot m_38853_(int slotId) {
        return f_38839_.get(slotId);
    }

    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        m_150430_(slotId, button, clickType, player);
    }

    /** PICKUP exchanges the slot's stack with the carried one; SWAP with inventory index button. */
    private void m_150430_(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = m_38853_(slotId);
        ItemStack stack = slot.m_7993_();
        // Unlike Minecraft, PICKUP ignores the button and never merges same-item stacks.
        if (clickType == ClickType.PICKUP) {
            slot.set(carried);
            carried = stack;
        } else if (clickType == ClickType.SWAP) {
            Inventory inventory = player.m_150109_();
            slot.set(inventory.m_8020_(button));
            inventory.setItem(button, stack);
        }
    }
}
