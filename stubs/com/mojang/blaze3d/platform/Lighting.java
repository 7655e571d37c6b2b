// Stand-in for Minecraft's Lighting: the stand-in draws no light, so both set-ups do nothing.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_84930_() {
    }

    public static void m_84931_() {
    }
}
