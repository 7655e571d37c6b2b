// Stand-in for Forge's KeyConflictContext: the contexts Forge defines.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    IN_GAME
}
