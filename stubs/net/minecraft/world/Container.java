// Stand-in for Minecraft's Container: a fixed number of item stacks.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Container {
    private final ItemStack[] items;

    public Container(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack m_8020_(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack stack) {
        items[index] = stack;
    }

    public int size() {
        return items.length;
    }
}
