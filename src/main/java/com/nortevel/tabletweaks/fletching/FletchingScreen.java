package com.nortevel.tabletweaks.fletching;

import com.nortevel.tabletweaks.enchanting.EnhancedEnchantingScreen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Screen for the fletching menu: three part slots, the result slot and the inventory, drawn with fills,
 * so it needs no texture.
 */
public class FletchingScreen extends AbstractContainerScreen<FletchingMenu> {

    public FletchingScreen(FletchingMenu menu, Inventory playerInv, Component title) {
        // The panel is the game's usual 176 by 166 pixels.
        super(menu, playerInv, title, 176, 166);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float pt) {
        int x = this.leftPos, y = this.topPos;

        // Gray background + beveled box
        g.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFFC6C6C6);
        EnhancedEnchantingScreen.drawBeveledBox(g, x, y, this.imageWidth, this.imageHeight);

        // Tip, shaft and fletching slots
        for (int i = 0; i < 3; i++)
            EnhancedEnchantingScreen.drawInset(g, x + 47, y + 16 + i * 18, 18, 18);

        // Result slot, larger as in the game's crafting screens
        EnhancedEnchantingScreen.drawInset(g, x + 119, y + 30, 26, 26);

        // Player inventory
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                EnhancedEnchantingScreen.drawInset(g, x + 7 + c * 18, y + 83 + r * 18, 18, 18);
        for (int c = 0; c < 9; c++)
            EnhancedEnchantingScreen.drawInset(g, x + 7 + c * 18, y + 141, 18, 18);
    }
}
