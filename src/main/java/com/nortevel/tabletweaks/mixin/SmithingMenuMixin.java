package com.nortevel.tabletweaks.mixin;

import java.util.Map;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.ItemCombinerMenuSlotDefinition;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Allows the netherite upgrade without a Smithing Template: if slot 0 (template)
 * is empty and the result slot is also empty, check whether slot 1 (tool) is a
 * diamond tool/armour piece and slot 2 (addition) is a netherite ingot. If so,
 * write the upgraded netherite result directly.
 */
@SuppressWarnings("UnusedMixin")
@Mixin(SmithingMenu.class)
public abstract class SmithingMenuMixin extends ItemCombinerMenu {

    /**
     * Map.of builds an immutable map and rejects duplicate keys when the class loads. Only these
     * nine diamond items can be upgraded without a template.
     */
    private static final Map<Item, Item> NETHERITE_UPGRADES = Map.of(
            Items.DIAMOND_SWORD,       Items.NETHERITE_SWORD,
            Items.DIAMOND_PICKAXE,     Items.NETHERITE_PICKAXE,
            Items.DIAMOND_AXE,         Items.NETHERITE_AXE,
            Items.DIAMOND_SHOVEL,      Items.NETHERITE_SHOVEL,
            Items.DIAMOND_HOE,         Items.NETHERITE_HOE,
            Items.DIAMOND_HELMET,      Items.NETHERITE_HELMET,
            Items.DIAMOND_CHESTPLATE,  Items.NETHERITE_CHESTPLATE,
            Items.DIAMOND_LEGGINGS,    Items.NETHERITE_LEGGINGS,
            Items.DIAMOND_BOOTS,       Items.NETHERITE_BOOTS
    );

    /**
     * Mixin classes are never instantiated. This constructor exists only so the class can extend
     * ItemCombinerMenu and reach inputSlots and resultSlots.
     */
    private SmithingMenuMixin(MenuType<?> type, int containerId, Inventory inv,
                               ContainerLevelAccess access,
                               ItemCombinerMenuSlotDefinition slotDef) {
        super(type, containerId, inv, access, slotDef);
    }

    /**
     * TAIL runs after the vanilla recipe lookup, so a real template recipe always takes precedence
     * over this bypass.
     */
    @Inject(method = "createResult", at = @At("TAIL"))
    private void tabletweaks$templatelessNetherite(CallbackInfo ci) {
        // Only act when vanilla produced no result
        if (!this.resultSlots.getItem(0).isEmpty()) return;

        ItemStack template = this.inputSlots.getItem(0);
        ItemStack base     = this.inputSlots.getItem(1);
        ItemStack addition = this.inputSlots.getItem(2);

        // Template must be empty — intentional bypass
        if (!template.isEmpty()) return;
        if (base.isEmpty()) return;
        // The addition slot only has to contain netherite ingots; its stack size is not checked
        // here.
        if (!addition.is(Items.NETHERITE_INGOT)) return;

        // Check if the base is an upgradeable diamond item
        Item netheriteItem = NETHERITE_UPGRADES.get(base.getItem());
        // Items missing from the table, including gear that is already netherite, get no result.
        if (netheriteItem == null) return;

        // Build the upgraded result (preserves enchantments and damage)
        ItemStack result = base.transmuteCopy(netheriteItem, 1);
        // The copy keeps the base item's components but always has a count of 1, whatever the size
        // of the base stack.
        this.resultSlots.setItem(0, result);
    }
}
