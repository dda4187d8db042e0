// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import java.util.*;

import net.minecraft.world.item.*;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;

    public SimpleContainer(int size) { this.items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

    @Override public int getContainerSize() { return this.items.size(); }
    @Override public ItemStack getItem(int slot) { return this.items.get(slot); }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // The stack is stored uncapped; the game first limits its count.
        this.items.set(slot, stack);
        setChanged();
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = getItem(slot).split(amount);
        if (!removed.isEmpty()) setChanged();
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack removed = getItem(slot);
        this.items.set(slot, ItemStack.EMPTY);
        return removed;
    }

    /**
     * Empty here; the game's version notifies its added listeners.
     */
    @Override
    public void setChanged() {
    }
}
