// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
    private final String name;
    private final int maxStackSize;
    private final int maxDamage;

    /**
     * The game's Item is built from Properties instead.
     */
    public Item(String name, int maxStackSize, int maxDamage) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }

    public int getDefaultMaxStackSize() { return this.maxStackSize; }
    public int getMaxDamage() { return this.maxDamage; }

    @Override
    public String toString() { return this.name; }
}
