// Stand-in for Minecraft's Enchantment; the items it applies to are named by their ids' last word, where the
// game uses item tags.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public record Enchantment(Component description, int maxLevel, int anvilCost, String supportedItems) {
    public int getMaxLevel() { return this.maxLevel; }
    public int getAnvilCost() { return this.anvilCost; }

    public boolean canEnchant(ItemStack stack) {
        return stack.getItem().toString().matches(".*_(" + this.supportedItems + ")");
    }
}
