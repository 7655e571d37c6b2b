// Stand-in for Minecraft's KeyMapping: a named key that counts its presses until they are consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    /** The mappings the game's options hold, filled as mods register theirs. */
    public static final List<KeyMapping> ALL = new ArrayList<>();

    public final String name;
    public final int key;
    public final String category;
    private int clickCount;

    /**
     * Unlike Minecraft's, this constructor does not add the mapping to ALL.
     */
    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** A press of the key gives each mapping on it one pending click. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == key) {
                mapping.clickCount++;
            }
        }
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
