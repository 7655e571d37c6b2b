// Stand-in for Minecraft's MultiBufferSource: where the item renderer puts what it draws.
package net.minecraft.client.renderer;

import java.util.List;

public interface MultiBufferSource {
    void draw(String drawn);

    class BufferSource implements MultiBufferSource {
        private final List<String> drawn;

        public BufferSource(List<String> drawn) {
            this.drawn = drawn;
        }

        @Override
        public void draw(String line) {
            drawn.add(line);
        }
    }
}
