// Stand-in for Minecraft's Level: which side it is on and its game time.
package net.minecraft.world.level;

public class Level {
    public final boolean f_46443_;
    public long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }
}
