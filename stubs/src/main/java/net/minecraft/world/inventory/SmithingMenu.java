// Stand-in for Minecraft's SmithingMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class SmithingMenu extends ItemCombinerMenu {
    public SmithingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.SMITHING, containerId, inventory, access, new ItemCombinerMenuSlotDefinition(3));
    }

    /** No smithing recipe is here, so none matches and the result is cleared. */
    @Override
    public void createResult() {
        this.resultSlots.setItem(0, ItemStack.EMPTY);
    }

    @Override
    protected void onTake(Player player, ItemStack stack) {
        // Removes one item from each input, while the game also plays a sound and awards the
        // recipe.
        for (int i = 0; i < 3; i++) this.inputSlots.removeItem(i, 1);
    }

    @Override
    protected boolean isValidBlock(BlockState state) { return state.is(Blocks.SMITHING_TABLE); }
}
