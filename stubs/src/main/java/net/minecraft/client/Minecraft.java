// Stand-in for Minecraft's client: its level, player, menu copy and screen, in a 320 x 240 GUI window
// drawn at scale 2.
package net.minecraft.client;

import java.awt.Graphics2D;
import java.awt.image.*;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;

public class Minecraft {
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;
    private static Minecraft instance;

    /**
     * The level and player exist from the start here, while in the game both are null until a
     * world is joined.
     */
    public final Level level = new Level(true);
    public final Player player = new Player();
    public final MultiPlayerGameMode gameMode;
    public final Font font = new Font();
    public AbstractContainerScreen<?> screen;
    public Component menuTitle;

    public Minecraft(Player serverPlayer) {
        this.gameMode = new MultiPlayerGameMode(serverPlayer);
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(AbstractContainerMenu serverMenu, Component title) {
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, this.player.getInventory());
        serverMenu.remote = menu;
        this.player.containerMenu = menu;
        this.menuTitle = title;
        MenuScreens.ScreenConstructor constructor = MenuScreens.getConstructor(serverMenu.getType());
        this.screen = constructor == null ? null : constructor.create(menu, this.player.getInventory(), title);
        if (this.screen != null) this.screen.init(this);
    }

    public void closeMenu() {
        // Closing leaves the player with no menu here, where the game sets it back to the player's
        // inventory menu.
        this.player.containerMenu = null;
        this.screen = null;
    }

    public BufferedImage render(int mouseX, int mouseY) {
        BufferedImage image = new BufferedImage(WIDTH * 2, HEIGHT * 2, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.scale(2, 2);
        if (this.screen != null) this.screen.extractRenderState(new GuiGraphicsExtractor(graphics), mouseX, mouseY, 0);
        graphics.dispose();
        return image;
    }
}
