// Stand-in for Minecraft's CompoundTag: named values, compared and copied by content.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    /** Booleans, strings, numbers and nested tags, by name. */
    public final Map<String, Object> values = new HashMap<>();

    public void m_128379_(String key, boolean value) {
        // Kept as a Boolean, where the real tag stores a byte; reading it back gives the same
        // answer.
        values.put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
