// Stand-in for Minecraft's ArrowItem: ammunition for a bow.
package net.minecraft.world.item;

public class ArrowItem extends Item {
    public ArrowItem(String id, String name) {
        super(id, name, false);
    }
}
