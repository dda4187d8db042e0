// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.enchantment.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, new HashMap<>()); }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean isEmpty() { return this.item == Items.AIR || this.count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : this.item; }
    public boolean is(Item item) { return getItem() == item; }
    public int getCount() { return isEmpty() ? 0 : this.count; }
    public void grow(int amount) { this.count += amount; }
    public void shrink(int amount) { this.count -= amount; }
    /**
     * This is always the item's default here, whereas the game reads a max-stack-size component on
     * the stack first.
     */
    public int getMaxStackSize() { return this.item.getDefaultMaxStackSize(); }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, getCount()));
        shrink(part.getCount());
        return part;
    }

    public ItemStack copy() { return copyWithCount(this.count); }
    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : transmuteCopy(this.item, count); }

    public ItemStack transmuteCopy(Item item, int count) { return new ItemStack(item, count, new HashMap<>(this.components)); }

    public <T> T get(DataComponentType<T> type) { return getOrDefault(type, null); }
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T otherwise) { return (T) this.components.getOrDefault(type, otherwise); }
    public <T> void set(DataComponentType<T> type, T value) { this.components.put(type, value); }

    public boolean isDamageableItem() { return this.item.getMaxDamage() > 0; }
    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }
    /**
     * The stored value is returned as is here, whereas the game clamps it between zero and the
     * maximum damage.
     */
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    /**
     * Only the floor of zero applies here, while the game also caps the value at the maximum
     * damage.
     */
    public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, damage)); }

    public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }

    /** As in the game, an enchantment the stack has already keeps the higher of its two levels. */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>(getEnchantments().levels());
        levels.merge(enchantment, level, Math::max);
        set(DataComponents.ENCHANTMENTS, new ItemEnchantments(levels));
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.is(b.getItem()) && (a.isEmpty() || a.components.equals(b.components));
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }
}
