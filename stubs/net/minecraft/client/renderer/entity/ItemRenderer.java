// Stand-in for Minecraft's ItemRenderer: records the item's name, where the pose puts it and the shader alpha.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffers, Level level, int seed) {
        double[] at = pose.last();
        buffers.draw("item " + stack.m_41786_().getString() + " " + at[0] + " " + at[1]
                + " alpha " + RenderSystem.getShaderColor()[3]);
    }
}
