// Stand-in for Minecraft's NBT Tag: any value a compound tag holds.
package net.minecraft.nbt;

public interface Tag {
}
