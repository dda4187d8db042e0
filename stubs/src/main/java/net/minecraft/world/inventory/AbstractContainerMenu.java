// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots and data slots. The server's menu keeps
// the client's copy in step through broadcastChanges, which the game calls every tick.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    /** The client's copy of this server menu. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return this.menuType; }
    public Slot getSlot(int index) { return this.slots.get(index); }
    public int[] getDataValues() { return this.dataSlots.stream().mapToInt(DataSlot::get).toArray(); }

    protected Slot addSlot(Slot slot) {
        slot.index = this.slots.size();
        this.slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        this.dataSlots.add(dataSlot);
        return dataSlot;
    }

    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, left + col * 18, top + 58));
    }

    public void slotsChanged(Container container) { broadcastChanges(); }
    public boolean clickMenuButton(Player player, int id) { return false; }
    public abstract boolean stillValid(Player player);
    /** The stand-in's own menus leave shift-click out. */
    public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
    public void removed(Player player) {}

    /**
     * Writes straight into the client's copy, where the game sends packets through its
     * synchronizer and also syncs the carried item; data values are copied on every call, changed
     * or not.
     */
    public void broadcastChanges() {
        if (this.remote == null) return;
        for (int i = 0; i < this.slots.size(); i++) {
            ItemStack stack = this.slots.get(i).getItem();
            if (!ItemStack.matches(stack, this.remote.slots.get(i).getItem())) this.remote.slots.get(i).set(stack.copy());
        }
        for (int i = 0; i < this.dataSlots.size(); i++) this.remote.dataSlots.get(i).set(this.dataSlots.get(i).get());
    }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        // Only the block is checked; the game also requires the player to be within reach of it.
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block), true);
    }

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        return moveItemStackTo(this.slots, stack, start, end, reverse);
    }

    /** Merges into like stacks first, then fills empty slots that take the stack, from the end when reverse. */
    public static boolean moveItemStackTo(List<Slot> slots, ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.getCount();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = start; i < end && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverse ? start + end - 1 - i : i);
                ItemStack here = slot.getItem();
                boolean fits = pass == 0 ? ItemStack.isSameItemSameComponents(here, stack) : here.isEmpty() && slot.mayPlace(stack);
                int amount = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - here.getCount());
                if (!fits || amount <= 0) continue;
                ItemStack moved = stack.split(amount);
                moved.grow(here.getCount());
                slot.setByPlayer(moved);
            }
        }
        return stack.getCount() != before;
    }

    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            // Always puts the items back in the inventory; the game drops them instead when the
            // player is dead or has left.
            player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
        }
    }
}
