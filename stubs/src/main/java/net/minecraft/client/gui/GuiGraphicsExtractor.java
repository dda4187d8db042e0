// Stand-in for Minecraft's GuiGraphicsExtractor: draws fills and text, in GUI pixels, into an image.
// Colours are ARGB, as in the game: one with no alpha draws nothing.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;

import net.minecraft.network.chat.*;

public class GuiGraphicsExtractor {
    public final Graphics2D graphics;

    public GuiGraphicsExtractor(Graphics2D graphics) { this.graphics = graphics; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        this.graphics.setColor(new Color(color, true));
        this.graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        this.graphics.setColor(new Color(color, true));
        this.graphics.setFont(font.awtFont);
        this.graphics.drawString(text.getString(), x, y + 7);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text.getString()) / 2, y, color);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) { this.graphics.setClip(x1, y1, x2 - x1, y2 - y1); }
    public void disableScissor() { this.graphics.setClip(null); }
}
