// Stand-in for Minecraft's ItemDisplayContext: where an item is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    GUI
}
