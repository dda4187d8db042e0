package com.nortevel.tabletweaks.fletching;

import com.nortevel.tabletweaks.TableTweaks;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Makes arrows from a flint tip, a stick shaft and a feather fletching, one of each per craft.
 */
public class FletchingMenu extends AbstractContainerMenu {
    // The game's arrow recipe yields 4.
    private static final int ARROWS_PER_CRAFT = 4;

    private final Container inputSlots = new SimpleContainer(3) {
        @Override
        public void setChanged() {
            super.setChanged();
            FletchingMenu.this.slotsChanged(this);
        }
    };
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;

    // Client-side constructor
    public FletchingMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ContainerLevelAccess.NULL);
    }

    // Block-based constructor (from world click)
    public FletchingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(TableTweaks.FLETCHING_MENU, containerId);
        this.access = access;

        // Tip, shaft and fletching: each slot takes only its own part
        addSlot(partSlot(0, Items.FLINT, 48, 17));
        addSlot(partSlot(1, Items.STICK, 48, 35));
        addSlot(partSlot(2, Items.FEATHER, 48, 53));

        // Result slot: nothing can be placed here, and taking the arrows uses one of each part
        addSlot(new Slot(this.resultSlots, 0, 124, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                for (int i = 0; i < 3; i++) FletchingMenu.this.inputSlots.removeItem(i, 1);
            }
        });

        // Player inventory (3 rows of 9 at y=84, hotbar at y=142)
        addStandardInventorySlots(playerInventory, 8, 84);
    }

    private Slot partSlot(int index, Item part, int x, int y) {
        return new Slot(this.inputSlots, index, x, y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(part);
            }
        };
    }

    @Override
    public void slotsChanged(Container container) {
        if (container != this.inputSlots) return;
        // Each slot takes only its own part, so three filled slots always make arrows.
        boolean complete = !container.getItem(0).isEmpty() && !container.getItem(1).isEmpty() && !container.getItem(2).isEmpty();
        this.resultSlots.setItem(0, complete ? new ItemStack(Items.ARROW, ARROWS_PER_CRAFT) : ItemStack.EMPTY);
        broadcastChanges();
    }

    // --- Standard menu overrides ---

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, Blocks.FLETCHING_TABLE);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        Slot slot = this.slots.get(slotIndex);
        ItemStack slotStack = slot.getItem();
        ItemStack carried = slotStack.copy();
        // The result and the parts go to the inventory; a part from the inventory goes to its own slot.
        boolean moved = slotIndex < 4
                ? this.moveItemStackTo(slotStack, 4, 40, true)
                : this.moveItemStackTo(slotStack, 0, 3, false);
        if (!moved) return ItemStack.EMPTY;
        slot.setByPlayer(slotStack.isEmpty() ? ItemStack.EMPTY : slotStack);
        // Taking the arrows uses one of each part, as taking them by hand does.
        slot.onTake(player, slotStack);
        return carried;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.access.execute((level, pos) -> this.clearContainer(player, this.inputSlots));
    }
}
