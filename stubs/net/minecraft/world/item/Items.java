// Stand-in for Minecraft's Items: the few items the stand-in client hands out.
package net.minecraft.world.item;

import java.util.stream.Stream;

public class Items {
    public static final Item STONE = new BlockItem("stone", "Stone");
    public static final Item BREAD = new Item("bread", "Bread", true);
    public static final Item ARROW = new ArrowItem("arrow", "Arrow");
    public static final Item STICK = new Item("stick", "Stick", false);

    /** Throws NoSuchElementException for an id that is not one of these. */
    public static Item byId(String id) {
        return Stream.of(STONE, BREAD, ARROW, STICK).filter(item -> item.id.equals(id)).findFirst().orElseThrow();
    }
}
