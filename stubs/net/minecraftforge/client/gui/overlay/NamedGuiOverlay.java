// Stand-in for Forge's NamedGuiOverlay: one gui overlay, known by its name.
package net.minecraftforge.client.gui.overlay;

public record NamedGuiOverlay(String id) {
}
