// Stand-in for the game's enchantment data: a few of its enchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public final class Enchantments {
    /**
     * Twelve fixed enchantments sit in a static registry here, whereas the game loads its
     * enchantments from data packs.
     */
    public static final Registry<Enchantment> REGISTRY = new Registry<>();

    static {
        String tool = "pickaxe|axe|shovel|hoe", armor = "helmet|chestplate|leggings|boots", any = "sword|" + tool + "|" + armor;
        register("sharpness", 5, 1, "sword|axe");
        register("smite", 5, 2, "sword|axe");
        register("bane_of_arthropods", 5, 2, "sword|axe");
        register("looting", 3, 4, "sword");
        register("fire_aspect", 2, 4, "sword");
        register("knockback", 2, 2, "sword");
        register("efficiency", 5, 1, tool);
        register("fortune", 3, 4, tool);
        register("silk_touch", 1, 8, tool);
        register("protection", 4, 1, armor);
        register("unbreaking", 3, 2, any);
        register("mending", 1, 4, any);
    }

    private static void register(String name, int maxLevel, int anvilCost, String items) {
        Registry.register(REGISTRY, Identifier.withDefaultNamespace(name),
                new Enchantment(Component.translatable("enchantment.minecraft." + name), maxLevel, anvilCost, items));
    }
}
