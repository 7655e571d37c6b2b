// Stand-in for Minecraft's Item: an id, a display name and whether it can be eaten.
package net.minecraft.world.item;

public class Item {
    final String id;
    final String name;
    final boolean edible;

    public Item(String id, String name, boolean edible) {
        this.id = id;
        this.name = name;
        this.edible = edible;
    }
}
