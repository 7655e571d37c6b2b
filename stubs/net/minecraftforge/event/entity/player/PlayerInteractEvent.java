// Stand-in for Forge's PlayerInteractEvent: a player's clicks in the world.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerInteractEvent extends Event {
    private final Player player;

    /**
     * Forge's events also carry hand, position and face, and item and block clicks can be
     * cancelled; not here.
     */
    public PlayerInteractEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static class RightClickEmpty extends PlayerInteractEvent {
        public RightClickEmpty(Player player) {
            super(player);
        }
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player) {
            super(player);
        }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        public RightClickBlock(Player player) {
            super(player);
        }
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(Player player) {
            super(player);
        }
    }
}
