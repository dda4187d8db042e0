// Stand-in for Minecraft's Font: measures text as GuiGraphicsExtractor draws it.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.*;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(this.awtFont);

    /**
     * Widths come from an AWT sans-serif font here, not from the game's own glyph widths.
     */
    public int width(String text) { return this.metrics.stringWidth(text); }

    public String plainSubstrByWidth(String text, int maxWidth) {
        int end = text.length();
        while (end > 0 && width(text.substring(0, end)) > maxWidth) end--;
        return text.substring(0, end);
    }
}
