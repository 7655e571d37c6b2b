// Stand-in for Minecraft's player Inventory: 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;

public class Inventory extends Container {
    public int f_35977_;

    public Inventory() {
        super(41);
    }
}
