// Stand-in for Minecraft's MultiPlayerGameMode: applies inventory clicks to the player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final Minecraft f_105189_;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.f_105189_ = minecraft;
    }

    public void m_171799_(int containerId, int slotId, int button, ClickType clickType, Player player) {
        if (player.f_36096_.f_38840_ == containerId) {
            // Unlike the game, no click packet is sent to the server.
            player.f_36096_.m_150399_(slotId, button, clickType, player);
        }
    }
}
