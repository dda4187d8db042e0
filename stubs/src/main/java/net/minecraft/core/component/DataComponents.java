// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.*;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name");
    public static final DataComponentType<WritableBookContent> WRITABLE_BOOK_CONTENT = new DataComponentType<>("writable_book_content");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = new DataComponentType<>("enchantments");
    /** The game keeps every decoration of a map; the stand-in keeps only its target's position. */
    public static final DataComponentType<BlockPos> MAP_DECORATIONS = new DataComponentType<>("map_decorations");
}
