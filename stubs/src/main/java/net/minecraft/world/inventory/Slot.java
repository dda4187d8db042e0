// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class Slot {
    public final Container container;
    public final int x;
    public final int y;
    public int index;
    private final int slot;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean mayPlace(ItemStack stack) { return true; }
    /**
     * Fixed at 99 here, whereas the game asks the slot's container, whose default is also 99.
     */
    public int getMaxStackSize() { return 99; }
    public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
    public ItemStack getItem() { return this.container.getItem(this.slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public ItemStack remove(int amount) { return this.container.removeItem(this.slot, amount); }
    public void setChanged() { this.container.setChanged(); }
    public void onTake(Player player, ItemStack stack) { setChanged(); }
    public void setByPlayer(ItemStack stack) { set(stack); }

    public void set(ItemStack stack) {
        this.container.setItem(this.slot, stack);
        setChanged();
    }
}
