// Stand-in for Forge's VanillaGuiOverlay: the game's own overlays, drawn in this order.
package net.minecraftforge.client.gui.overlay;

public enum VanillaGuiOverlay {
    HOTBAR, EXPERIENCE_BAR;

    private final NamedGuiOverlay type = new NamedGuiOverlay(name().toLowerCase());

    public NamedGuiOverlay type() {
        return type;
    }
}
