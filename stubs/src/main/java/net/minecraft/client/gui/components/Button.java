// Stand-in for Minecraft's Button, which is its own builder here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;

public class Button {
    public boolean active = true;
    public boolean visible = true;
    private int x, y, width, height;
    private Component message;
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) { return new Button(message, onPress); }
    public Button build() { return this; }
    public void setMessage(Component message) { this.message = message; }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    /** The message is cut at the button's edges. */
    public void extractRenderState(GuiGraphicsExtractor g, Font font) {
        if (!this.visible) return;
        g.fill(this.x, this.y, this.x + this.width, this.y + this.height, 0xFF000000);
        g.fill(this.x + 1, this.y + 1, this.x + this.width - 1, this.y + this.height - 1, this.active ? 0xFF707070 : 0xFF303030);
        g.enableScissor(this.x + 1, this.y, this.x + this.width - 1, this.y + this.height);
        g.centeredText(font, this.message, this.x + this.width / 2, this.y + (this.height - 8) / 2, this.active ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.disableScissor();
    }

    /**
     * Any mouse button presses the button here, with no click sound, unlike the game, which takes
     * only its valid buttons and plays a sound.
     */
    public boolean mouseClicked(MouseButtonEvent event) {
        boolean inside = event.x() >= this.x && event.y() >= this.y && event.x() < this.x + this.width && event.y() < this.y + this.height;
        if (inside && this.active && this.visible) this.onPress.onPress(this);
        return inside && this.active && this.visible;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
