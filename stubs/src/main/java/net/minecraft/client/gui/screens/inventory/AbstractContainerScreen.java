// Stand-in for Minecraft's AbstractContainerScreen: background, items, labels, then widgets.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected final Component title;
    protected final int imageWidth, imageHeight;
    protected int leftPos, topPos;
    protected int titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY;
    protected Minecraft minecraft;
    protected Font font;
    private final List<Button> widgets = new ArrayList<>();

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        this.menu = menu;
        this.title = title;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inventoryLabelY = imageHeight - 94;
    }

    public final void init(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        init();
    }

    protected void init() {
        // The panel is centred in the fixed 320 by 240 window here, where the game uses the
        // window's current size.
        this.leftPos = (Minecraft.WIDTH - this.imageWidth) / 2;
        this.topPos = (Minecraft.HEIGHT - this.imageHeight) / 2;
    }

    protected <W extends Button> W addRenderableWidget(W widget) {
        this.widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        extractBackground(g, mouseX, mouseY, partialTick);
        // An item is its id's first three letters, and its count when above 1.
        for (Slot slot : this.menu.slots) {
            ItemStack stack = slot.getItem();
            int x = this.leftPos + slot.x, y = this.topPos + slot.y;
            if (stack.isEmpty()) continue;
            g.fill(x, y, x + 16, y + 16, 0xFF5E4A8A);
            g.text(this.font, Component.literal(stack.getItem().toString().substring(0, 3)), x + 1, y, 0xFFFFFFFF);
            if (stack.getCount() > 1) g.text(this.font, Component.literal("" + stack.getCount()), x + 7, y + 8, 0xFFFFFF55);
        }
        g.graphics.translate(this.leftPos, this.topPos);
        extractLabels(g, mouseX, mouseY);
        g.graphics.translate(-this.leftPos, -this.topPos);
        this.widgets.forEach(widget -> widget.extractRenderState(g, this.font));
    }

    public abstract void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick);

    protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        g.text(this.font, this.title, this.titleLabelX, this.titleLabelY, 0xFF404040);
        g.text(this.font, Component.translatable("container.inventory"), this.inventoryLabelX, this.inventoryLabelY, 0xFF404040);
    }

    /**
     * Only widgets take clicks here, while the game's screen also picks up, places and shift-moves
     * items in its slots.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return this.widgets.stream().anyMatch(widget -> widget.mouseClicked(event));
    }

    /**
     * Release, drag and scroll do nothing here, unlike the game's screen, which uses them for
     * dragging items across slots.
     */
    public boolean mouseReleased(MouseButtonEvent event) { return false; }
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) { return false; }
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
}
