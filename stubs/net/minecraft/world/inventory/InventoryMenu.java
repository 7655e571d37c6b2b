// Stand-in for Minecraft's InventoryMenu: the player's own menu, with the game's slot ids.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    /** 0 crafting result, 1-4 crafting grid, 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand. */
    public InventoryMenu(Inventory inventory) {
        super(0);
        f_38839_.add(new Slot(new Container(1), 0));
        Container craftSlots = new Container(4);
        for (int i = 0; i < 4; i++) {
            f_38839_.add(new Slot(craftSlots, i));
        }
        for (int i = 39; i >= 36; i--) {
            f_38839_.add(new Slot(inventory, i));
        }
        for (int i = 9; i < 36; i++) {
            f_38839_.add(new Slot(inventory, i));
        }
        for (int i = 0; i < 9; i++) {
            f_38839_.add(new Slot(inventory, i));
        }
        f_38839_.add(new Slot(inventory, 40));
    }
}
