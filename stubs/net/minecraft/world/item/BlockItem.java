// Stand-in for Minecraft's BlockItem: an item that places a block.
package net.minecraft.world.item;

public class BlockItem extends Item {
    public BlockItem(String id, String name) {
        super(id, name, false);
    }
}
