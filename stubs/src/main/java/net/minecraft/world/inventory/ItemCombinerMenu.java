// Stand-in for Minecraft's ItemCombinerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    protected final ContainerLevelAccess access;
    protected final Container inputSlots;
    protected final ResultContainer resultSlots = new ResultContainer();

    public ItemCombinerMenu(MenuType<?> menuType, int containerId, Inventory inventory, ContainerLevelAccess access,
                            ItemCombinerMenuSlotDefinition slotDefinition) {
        super(menuType, containerId);
        this.access = access;
        this.inputSlots = new SimpleContainer(slotDefinition.inputSlots()) {
            @Override
            public void setChanged() {
                super.setChanged();
                ItemCombinerMenu.this.slotsChanged(this);
            }
        };
        // Slot positions are fixed here, while in the game each comes from the slot definition.
        for (int i = 0; i < slotDefinition.inputSlots(); i++) addSlot(new Slot(this.inputSlots, i, 8 + i * 18, 48));
        addSlot(new Slot(this.resultSlots, 0, 98, 48) {
            @Override
            public boolean mayPlace(ItemStack stack) { return false; }

            @Override
            public void onTake(Player player, ItemStack stack) { ItemCombinerMenu.this.onTake(player, stack); }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }

    public abstract void createResult();
    protected abstract void onTake(Player player, ItemStack stack);
    protected abstract boolean isValidBlock(BlockState state);

    @Override
    public void slotsChanged(Container container) {
        super.slotsChanged(container);
        if (container == this.inputSlots) createResult();
    }

    @Override
    public boolean stillValid(Player player) {
        // Only the block is checked here, whereas the game also requires the player to be within
        // reach of it.
        return this.access.evaluate((level, pos) -> isValidBlock(level.getBlockState(pos)), true);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.access.execute((level, pos) -> clearContainer(player, this.inputSlots));
    }
}
