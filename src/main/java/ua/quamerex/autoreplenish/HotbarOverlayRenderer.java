package ua.quamerex.autoreplenish;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws lock markers over the vanilla hotbar after it has been rendered.
 */
@Mod.EventBusSubscriber(modid = "autoreplenish", value = Dist.CLIENT)
public class HotbarOverlayRenderer {
    
    private static final int SLOT_SIZE = 16;
    private static final int SLOT_SPACING = 20;
    
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Post fires for every overlay, so this keeps the markers to one pass per frame.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }
        
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        
        GuiGraphics guiGraphics = event.getGuiGraphics();
        
        // Get screen dimensions
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();
        
        // Calculate hotbar position to match vanilla exactly
        int hotbarX = (screenWidth / 2) - 91; // Vanilla hotbar starts at center - 91
        int hotbarY = screenHeight - 22;
        
        // Render locked overlays for each hotbar slot
        for (int i = 0; i < 9; i++) {
            if (LockedSlotsManager.isSlotLocked(player, i)) {
                // Slots are 20 pixels apart and the item area sits 3 pixels inside the frame; slot
                // 2 starts at hotbarX + 43.
                int slotX = hotbarX + i * SLOT_SPACING + 3; // Vanilla slot offset
                int slotY = hotbarY + 3; // Vanilla slot offset
                
                // Enable alpha blending
                RenderSystem.enableBlend();
                RenderSystem.defaultBlendFunc();
                
                // Render locked slot border
                drawLockedSlotBorder(guiGraphics, slotX, slotY);
                
                // If there's a ghost item, render it transparently
                ItemStack currentItem = player.m_150109_().m_8020_(i);
                // The ghost is drawn only when the slot is empty, so it never covers a real item.
                if (currentItem.m_41619_()) {
                    ItemStack lockedItem = LockedSlotsManager.getLockedSlots(player).getLockedItem(i);
                    if (!lockedItem.m_41619_()) {
                        renderGhostItem(guiGraphics, lockedItem, slotX, slotY);
                    }
                }
                
                // Disable alpha blending
                RenderSystem.disableBlend();
            }
        }
    }
    
    /**
     * Draws in a 2 pixel margin around the 16 pixel item area, running from x - 2 to x + 18.
     */
    private static void drawLockedSlotBorder(GuiGraphics guiGraphics, int x, int y) {
        // Bright golden/yellow colors for maximum visibility
        int colorBright = 0xFFFFD700; // Bright gold
        int colorMid = 0xFFFFA500; // Orange
        int colorDark = 0xFFFF8C00; // Dark orange
        // The alpha byte 0x80 makes the glow about half transparent, unlike the opaque 0xFF border
        // colors.
        int colorGlow = 0x80FFFF00; // Semi-transparent yellow for glow
        
        // Draw thick border with glow effect
        final int thickness = 2;
        
        // Outer glow effect
        guiGraphics.m_280509_(x - thickness, y - thickness, x + SLOT_SIZE + thickness, y - thickness + 1, colorGlow);
        guiGraphics.m_280509_(x - thickness, y + SLOT_SIZE + thickness - 1, x + SLOT_SIZE + thickness, y + SLOT_SIZE + thickness, colorGlow);
        guiGraphics.m_280509_(x - thickness, y - thickness, x - thickness + 1, y + SLOT_SIZE + thickness, colorGlow);
        guiGraphics.m_280509_(x + SLOT_SIZE + thickness - 1, y - thickness, x + SLOT_SIZE + thickness, y + SLOT_SIZE + thickness, colorGlow);
        
        // Main border with gradient effect
        // Top border (bright)
        guiGraphics.m_280509_(x - 1, y - 1, x + SLOT_SIZE + 1, y, colorBright);
        // Left border (bright)
        guiGraphics.m_280509_(x - 1, y - 1, x, y + SLOT_SIZE + 1, colorBright);
        // Bottom border (dark)
        guiGraphics.m_280509_(x - 1, y + SLOT_SIZE, x + SLOT_SIZE + 1, y + SLOT_SIZE + 1, colorDark);
        // Right border (dark)
        guiGraphics.m_280509_(x + SLOT_SIZE, y - 1, x + SLOT_SIZE + 1, y + SLOT_SIZE + 1, colorDark);
        
        // Corner pixels
        guiGraphics.m_280509_(x - 1, y - 1, x, y, colorBright); // Top-left corner
        guiGraphics.m_280509_(x + SLOT_SIZE, y - 1, x + SLOT_SIZE + 1, y, colorMid); // Top-right corner
        guiGraphics.m_280509_(x - 1, y + SLOT_SIZE, x, y + SLOT_SIZE + 1, colorMid); // Bottom-left corner
        guiGraphics.m_280509_(x + SLOT_SIZE, y + SLOT_SIZE, x + SLOT_SIZE + 1, y + SLOT_SIZE + 1, colorDark); // Bottom-right corner
        
        // Draw larger, more visible lock symbol
        int lockIconColor = 0xFFFFFFFF; // Pure white
        // Puts the lock icon in the slot's top-right corner, 4 pixels in from the right edge.
        int lockX = x + SLOT_SIZE - 4;
        int lockY = y + 1;
        
        // Lock body (keyhole)
        guiGraphics.m_280509_(lockX, lockY + 1, lockX + 2, lockY + 3, lockIconColor);
        // Lock shackle
        guiGraphics.m_280509_(lockX, lockY, lockX + 1, lockY + 2, lockIconColor);
        guiGraphics.m_280509_(lockX + 1, lockY, lockX + 2, lockY + 1, lockIconColor);
    }
    
    
    /**
     * Pushes and pops the pose and resets shader color, blend and lighting, so later hotbar
     * drawing is not tinted or moved.
     */
    private static void renderGhostItem(GuiGraphics guiGraphics, ItemStack item, int x, int y) {
        Minecraft mc = Minecraft.m_91087_();
        ItemRenderer itemRenderer = mc.m_91291_();
        
        // Get the pose stack for transformations
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        
        poseStack.m_252880_(x, y, 0.0F);
        // Item models are centered on the origin, so moving 8 pixels puts them in the middle of
        // the 16 pixel slot.
        poseStack.m_85837_(SLOT_SIZE / 2.0, SLOT_SIZE / 2.0, 0.0); // Center of slot
        // Scales the model to 16 pixels; the negative Y scale flips it because screen Y grows
        // downward.
        poseStack.m_85841_(SLOT_SIZE, -SLOT_SIZE, SLOT_SIZE);
        
        // Set up lighting
        Lighting.m_84930_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        
        // Render item with transparency
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.3F); // 30% opacity for ghost effect
        
        itemRenderer.m_269128_(
            item,
            ItemDisplayContext.GUI,
            15728880, // packed light
            OverlayTexture.f_118083_,
            poseStack,
            guiGraphics.m_280091_(),
            mc.f_91073_,
            0
        );
        
        // Flushes the buffered draw now, while the reduced shader alpha is still set.
        guiGraphics.m_280262_();
        
        // Reset shader color
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        
        poseStack.m_85849_();
        Lighting.m_84931_();
        RenderSystem.disableBlend();
    }
    
}
