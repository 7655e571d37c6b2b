/*
 * Renders every overlay and checks the lock marker. Nothing is drawn while no slot is locked. A
 * locked, filled hotbar slot 2 gets 15 fills spanning x 163 to 183 and y 219 to 239. Once the slot
 * is emptied, the same fills come back plus a ghost stone at alpha 0.3, drawn at 173, 229, the
 * centre of that box.
 */
package ua.quamerex.autoreplenish;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;

class OverlayTest {
    private final Main client = Game.client();

    @Test
    void lockedSlotGetsABorderAndAGhostItemOnceEmptied() throws Exception {
        assertEquals("", client.run("render"));

        client.run("select 2");
        client.run("give 2 stone 1");
        client.run("key V");
        String border = client.run("render");
        String[] fills = border.split("\n");
        // One HOTBAR pass: the glow, border, corners and lock icon, and no ghost while the slot is full.
        assertEquals(15, fills.length);
        // Holds the smallest x1 and y1 and the largest x2 and y2 over every fill, where words 1 to
        // 4 of each line are its coordinates.
        int[] bounds = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (String fill : fills) {
            String[] words = fill.split(" ");
            for (int i = 0; i < 4; i++) {
                int value = Integer.parseInt(words[i + 1]);
                bounds[i] = i < 2 ? Math.min(bounds[i], value) : Math.max(bounds[i], value);
            }
        }
        assertArrayEquals(new int[] {163, 219, 183, 239}, bounds);

        client.run("drop");
        assertEquals(border + "\nitem Stone 173.0 229.0 alpha 0.3", client.run("render"));
    }
}
