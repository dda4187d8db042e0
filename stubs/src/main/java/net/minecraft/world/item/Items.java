// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    public static final Item AIR = register("air", 64, 0);
    public static final Item WRITABLE_BOOK = register("writable_book", 1, 0);
    public static final Item MAP = register("map", 64, 0);
    public static final Item FILLED_MAP = register("filled_map", 64, 0);
    public static final Item PAPER = register("paper", 64, 0);
    public static final Item GLASS_PANE = register("glass_pane", 64, 0);
    public static final Item FLINT = register("flint", 64, 0);
    public static final Item STICK = register("stick", 64, 0);
    public static final Item FEATHER = register("feather", 64, 0);
    public static final Item ARROW = register("arrow", 64, 0);
    public static final Item IRON_INGOT = register("iron_ingot", 64, 0);
    public static final Item NETHERITE_INGOT = register("netherite_ingot", 64, 0);
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template", 64, 0);
    public static final Item DIAMOND_SWORD = register("diamond_sword", 1, 1561);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", 1, 1561);
    public static final Item DIAMOND_AXE = register("diamond_axe", 1, 1561);
    public static final Item DIAMOND_SHOVEL = register("diamond_shovel", 1, 1561);
    public static final Item DIAMOND_HOE = register("diamond_hoe", 1, 1561);
    public static final Item DIAMOND_HELMET = register("diamond_helmet", 1, 363);
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", 1, 528);
    public static final Item DIAMOND_LEGGINGS = register("diamond_leggings", 1, 495);
    public static final Item DIAMOND_BOOTS = register("diamond_boots", 1, 429);
    public static final Item NETHERITE_SWORD = register("netherite_sword", 1, 2031);
    public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", 1, 2031);
    public static final Item NETHERITE_AXE = register("netherite_axe", 1, 2031);
    public static final Item NETHERITE_SHOVEL = register("netherite_shovel", 1, 2031);
    public static final Item NETHERITE_HOE = register("netherite_hoe", 1, 2031);
    public static final Item NETHERITE_HELMET = register("netherite_helmet", 1, 407);
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", 1, 592);
    public static final Item NETHERITE_LEGGINGS = register("netherite_leggings", 1, 555);
    public static final Item NETHERITE_BOOTS = register("netherite_boots", 1, 481);

    /**
     * Only a few of the game's items exist here, each built directly from its name, stack size and
     * durability rather than from item properties.
     */
    private static Item register(String name, int maxStackSize, int maxDamage) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), new Item(name, maxStackSize, maxDamage));
    }
}
