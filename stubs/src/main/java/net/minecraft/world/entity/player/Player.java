// Stand-in for Minecraft's Player; opening a menu shows it on the client, as the game's packet does.
package net.minecraft.world.entity.player;

import net.minecraft.client.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;

public class Player {
    public int experienceLevel;
    /**
     * Null while no menu is open; the game's player keeps its inventory menu here instead.
     */
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private int containerCounter;

    public Inventory getInventory() { return this.inventory; }
    public Abilities getAbilities() { return this.abilities; }

    public void giveExperienceLevels(int levels) { this.experienceLevel = Math.max(0, this.experienceLevel + levels); }

    public void openMenu(SimpleMenuProvider provider) {
        if (this.containerMenu != null) closeContainer();
        this.containerCounter = this.containerCounter % 100 + 1;
        this.containerMenu = provider.menuConstructor().createMenu(this.containerCounter, this.inventory, this);
        Minecraft.getInstance().openMenu(this.containerMenu, provider.title());
        this.containerMenu.broadcastChanges();
    }

    public void closeContainer() {
        this.containerMenu.removed(this);
        this.containerMenu = null;
        Minecraft.getInstance().closeMenu();
    }
}
