// Stand-in for Minecraft's Player: its inventory, its inventory menu, its level and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public class Player {
    /** Each message as shown, "action bar: TEXT" or "chat: TEXT". */
    public final List<String> shown = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    public AbstractContainerMenu f_36096_ = new InventoryMenu(inventory);

    public Player(Level level) {
        this.level = level;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_5661_(Component message, boolean actionBar) {
        shown.add((actionBar ? "action bar: " : "chat: ") + message.getString());
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }
}
