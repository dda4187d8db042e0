/*
 * Menu for an enchanting table that lets a player choose a level for each enchantment the item
 * accepts or already has, pay one experience level per added level, and repair a damaged item for
 * one level. Placing an item triggers slotsChanged, which counts bookshelves, rebuilds the entry
 * list and its parallel desiredLevels array, and recomputes the costs. Button clicks then change
 * desiredLevels, apply the enchantments or repair. Power and costs reach the client through three
 * data slots, while the entries and desired levels live only in this menu instance.
 */
package com.nortevel.tabletweaks.enchanting;

import com.nortevel.tabletweaks.TableTweaks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EnchantingTableBlock;

public class EnhancedEnchantingMenu extends AbstractContainerMenu {
    /**
     * Overriding setChanged sends every change to the single slot into slotsChanged, which is how
     * placing, removing or changing the item refreshes the entries and costs.
     */
    private final Container enchantSlots = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            super.setChanged();
            EnhancedEnchantingMenu.this.slotsChanged(this);
        }
    };
    private final ContainerLevelAccess access;

    private final DataSlot enchantingPower = DataSlot.standalone();
    private final DataSlot totalCost = DataSlot.standalone();
    private final DataSlot repairCost = DataSlot.standalone();

    public record EnchantEntry(
        Holder<Enchantment> enchantment,
        int currentLevel,
        int maxLevel,
        int anvilCost
    ) {}

    /**
     * Index i of desiredLevels holds the chosen level for entries.get(i), and both are replaced
     * together so their lengths match.
     */
    private List<EnchantEntry> entries = List.of();
    private int[] desiredLevels = new int[0];

    // Client-side constructor
    public EnhancedEnchantingMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ContainerLevelAccess.NULL);
    }

    // Block-based constructor (from world click)
    public EnhancedEnchantingMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access) {
        super(TableTweaks.ENHANCED_ENCHANTING_MENU, containerId);
        this.access = access;

        // Enchantable item slot
        addSlot(new Slot(this.enchantSlots, 0, 8, 23) {
            // Slot 0 takes any item, one at a time, so items that no enchantment accepts can still
            // be placed for repair.
            @Override
            public boolean mayPlace(ItemStack stack) {
                return true; // accept any item for repair-only case
            }

            @Override
            public int getMaxStackSize() {
                return 1;
            }
        });

        // Player inventory (3 rows of 9, at y=103)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 become menu slots 1 to 27, and the hotbar below
                // becomes slots 28 to 36, the range that quickMoveStack uses.
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 30 + col * 18, 103 + row * 18));
            }
        }

        // Player hotbar (at y=161)
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 30 + col * 18, 161));
        }

        addDataSlot(this.enchantingPower);
        addDataSlot(this.totalCost);
        addDataSlot(this.repairCost);
    }

    @Override
    public void slotsChanged(Container container) {
        if (container != this.enchantSlots) return;
        ItemStack stack = container.getItem(0);
        // An empty slot resets the lists and all three costs to zero, so nothing from the previous
        // item remains.
        if (stack.isEmpty()) {
            this.entries = List.of();
            this.desiredLevels = new int[0];
            this.enchantingPower.set(0);
            this.totalCost.set(0);
            this.repairCost.set(0);
            return;
        }

        // Get bookshelf count from access
        this.access.execute((level, pos) -> {
            int power = 0;
            for (BlockPos offset : EnchantingTableBlock.BOOKSHELF_OFFSETS) {
                if (EnchantingTableBlock.isValidBookShelf(level, pos, offset)) {
                    power++;
                }
            }
            this.enchantingPower.set(power);

            rebuildEntries(level.registryAccess(), stack);

            // Update repair cost
            if (stack.isDamaged()) {
                // Any damage costs a flat 1 level to repair, and an undamaged item costs 0, which
                // handleRepair refuses.
                this.repairCost.set(1); // 1 level to repair
            } else {
                this.repairCost.set(0);
            }

            recalcTotalCost();
            broadcastChanges();
        });
    }

    private void rebuildEntries(RegistryAccess registryAccess, ItemStack stack) {
        Registry<Enchantment> enchantRegistry = registryAccess.lookupOrThrow(Registries.ENCHANTMENT);
        ItemEnchantments current = stack.getEnchantments();

        List<EnchantEntry> list = new ArrayList<>();
        for (Holder<Enchantment> holder : enchantRegistry.listElements().toList()) {
            Enchantment ench = holder.value();
            // Enchantments already on the item are listed even when it could not normally take
            // them.
            if (!ench.canEnchant(stack) && current.getLevel(holder) <= 0) continue;

            int currentLevel = current.getLevel(holder);
            int maxLevel = ench.getMaxLevel();
            int anvilCost = ench.getAnvilCost();

            list.add(new EnchantEntry(holder, currentLevel, maxLevel, anvilCost));
        }

        // Sort: enchantments already on item first, then alphabetical
            list.sort(Comparator
                .comparing((EnchantEntry e) -> e.currentLevel() > 0 ? 0 : 1)
                .thenComparing(e -> e.enchantment().value().description().getString())
        );

        this.entries = list;
        // Desired levels start at the current levels, so a freshly placed item has a total cost of
        // 0 until a level is raised.
        this.desiredLevels = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            this.desiredLevels[i] = list.get(i).currentLevel();
        }
    }

    /**
     * The anvilCost argument is ignored, so every added level costs 1.
     */
    public static int enchantCostPerLevel(int anvilCost) {
        return 1; // flat 1 level per enchantment level
    }

    /**
     * Only raises above the current level are charged and lowering adds nothing: desired 3 over
     * current 1 plus desired 2 over current 0 costs 2 + 2 = 4.
     */
    private void recalcTotalCost() {
        int cost = 0;
        for (int i = 0; i < this.entries.size(); i++) {
            int desired = this.desiredLevels[i];
            int current = this.entries.get(i).currentLevel();
            if (desired > current) {
                cost += (desired - current) * enchantCostPerLevel(this.entries.get(i).anvilCost());
            }
        }
        this.totalCost.set(cost);
    }

    @Override
    public boolean clickMenuButton(Player player, int buttonId) {
        // buttonId 0 = apply all, buttonId 1 = repair
        if (buttonId == 0) {
            return handleApplyAll(player);
        }
        if (buttonId == 1) {
            return handleRepair(player);
        }
        // buttonId 100-199 = increment specific enchant
        if (buttonId >= 100 && buttonId < 200) {
            // Entry idx is buttonId minus 100, which addresses at most 100 entries in sorted
            // order, and a raise stops at the enchantment's max level.
            int idx = buttonId - 100;
            if (idx < this.desiredLevels.length && idx < this.entries.size()) {
                if (this.desiredLevels[idx] < this.entries.get(idx).maxLevel()) {
                    this.desiredLevels[idx]++;
                    recalcTotalCost();
                    broadcastChanges();
                }
            }
            return true;
        }
        // buttonId 200-299 = decrement specific enchant
        if (buttonId >= 200 && buttonId < 300) {
            int idx = buttonId - 200;
            // A lower is bounded only at 0, and an out-of-range id in either range still returns
            // true.
            if (idx < this.desiredLevels.length) {
                if (this.desiredLevels[idx] > 0) {
                    this.desiredLevels[idx]--;
                    recalcTotalCost();
                    broadcastChanges();
                }
            }
            return true;
        }
        return false;
    }

    private boolean handleApplyAll(Player player) {
        ItemStack stack = this.enchantSlots.getItem(0);
        if (stack.isEmpty()) return false;

        int cost = this.totalCost.get();
        // A zero total means no level was raised. Players with instabuild skip both the level
        // check and the deduction.
        if (cost <= 0) return false;
        if (player.experienceLevel < cost && !player.getAbilities().instabuild) return false;

        // Apply changes
        for (int i = 0; i < this.entries.size(); i++) {
            int desired = this.desiredLevels[i];
            // Every entry above level 0 is passed to enchant with its desired level, including
            // unchanged ones.
            if (desired > 0) {
                stack.enchant(this.entries.get(i).enchantment(), desired);
            }
        }

        // Deduct experience
        if (!player.getAbilities().instabuild) {
            player.giveExperienceLevels(-cost);
        }

        // Refreshing through the container rebuilds the entries from the new enchantments, so the
        // desired levels match the current ones again and totalCost returns to 0.
        this.enchantSlots.setChanged();
        slotsChanged(this.enchantSlots);
        broadcastChanges();
        return true;
    }

    private boolean handleRepair(Player player) {
        ItemStack stack = this.enchantSlots.getItem(0);
        if (stack.isEmpty() || !stack.isDamaged()) return false;

        int cost = this.repairCost.get();
        if (cost <= 0) return false;
        if (player.experienceLevel < cost && !player.getAbilities().instabuild) return false;

        // Repair clears all damage and charges the repairCost that slotsChanged set.
        stack.setDamageValue(0);
        if (!player.getAbilities().instabuild) {
            player.giveExperienceLevels(-cost);
        }

        this.enchantSlots.setChanged();
        slotsChanged(this.enchantSlots);
        broadcastChanges();
        return true;
    }

    // --- Methods for the client screen to read state ---

    public int getEnchantingPower() { return this.enchantingPower.get(); }
    public int getTotalCost() { return this.totalCost.get(); }
    public int getRepairCost() { return this.repairCost.get(); }
    public List<EnchantEntry> getEntries() { return this.entries; }
    public int getDesiredLevel(int index) {
        return index < this.desiredLevels.length ? this.desiredLevels[index] : 0;
    }

    // --- Standard menu overrides ---

    @Override
    public boolean stillValid(Player player) {
        // With real access this checks that the block at the position is still an enchanting table
        // and the player is in range.
        return stillValid(this.access, player, Blocks.ENCHANTING_TABLE);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        ItemStack carried = ItemStack.EMPTY;
        Slot slot = this.slots.get(slotIndex);
        if (slot.hasItem()) {
            ItemStack slotStack = slot.getItem();
            carried = slotStack.copy();
            // Shift-clicking slot 0 sends the item to slots 1 to 36, filled from the end first.
            // From the inventory only one item moves into slot 0, and only while slot 0 is empty.
            if (slotIndex == 0) {
                if (!this.moveItemStackTo(slotStack, 1, 37, true)) return ItemStack.EMPTY;
            } else {
                if (this.slots.get(0).hasItem()) return ItemStack.EMPTY;
                ItemStack single = slotStack.copyWithCount(1);
                slotStack.shrink(1);
                this.slots.get(0).setByPlayer(single);
            }
            if (slotStack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
            // An unchanged count means nothing moved, and returning EMPTY tells the caller so.
            if (slotStack.getCount() == carried.getCount()) return ItemStack.EMPTY;
            slot.onTake(player, slotStack);
        }
        return carried;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // On close, the item left in slot 0 goes back to the player, but only where the access
        // holds a level.
        this.access.execute((level, pos) -> this.clearContainer(player, this.enchantSlots));
    }
}
