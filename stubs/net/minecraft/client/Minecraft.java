// Stand-in for Minecraft's client: one player in a client level, its game mode, window and item renderer.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public final Level f_91073_ = new Level(true);
    /**
     * The player always exists here, whereas the real client has none until a world is joined.
     */
    public final LocalPlayer f_91074_ = new LocalPlayer(f_91073_);
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode(this);
    private final Window window = new Window(427, 240);
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
