// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** Null for an empty stack, where the game has air. */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public void shrink(int amount) {
        if (!m_41619_()) {
            count -= amount;
        }
    }

    public boolean m_41614_() {
        return !m_41619_() && item.edible;
    }

    public Component m_41786_() {
        return Component.m_237113_(item.name);
    }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    public boolean m_41782_() {
        return tag != null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag m_41739_(CompoundTag into) {
        // The id is written bare and Count as an int, where the game writes a namespaced id and a
        // byte.
        into.values.put("id", item.id);
        into.values.put("Count", count);
        if (tag != null) {
            into.values.put("tag", tag.m_6426_());
        }
        return into;
    }

    /**
     * An unknown id throws here, where the game reads it as air, and Count must be an Integer.
     */
    public static ItemStack m_41712_(CompoundTag saved) {
        ItemStack stack = new ItemStack(Items.byId((String) saved.values.get("id")), (Integer) saved.values.get("Count"));
        if (saved.m_128441_("tag")) {
            stack.tag = saved.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    public static boolean m_150942_(ItemStack first, ItemStack second) {
        return first.m_41720_() == second.m_41720_() && Objects.equals(first.tag, second.tag);
    }
}
