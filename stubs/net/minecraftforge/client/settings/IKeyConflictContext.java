// Stand-in for Forge's IKeyConflictContext: when a key mapping is active.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
