// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.stream.*;

import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(36);
    }

    /** Merges into like stacks first, then fills empty slots; the game drops what does not fit. */
    public void placeItemBackInInventory(ItemStack stack) {
        AbstractContainerMenu.moveItemStackTo(IntStream.range(0, 36).mapToObj(i -> new Slot(this, i, 0, 0)).toList(), stack, 0, 36, false);
    }
}
