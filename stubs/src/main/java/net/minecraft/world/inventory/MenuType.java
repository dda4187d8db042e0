// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.flag.*;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<CartographyTableMenu> CARTOGRAPHY_TABLE = new MenuType<>(CartographyTableMenu::new, FeatureFlags.DEFAULT_FLAGS);
    public static final MenuType<SmithingMenu> SMITHING = new MenuType<>(SmithingMenu::new, FeatureFlags.DEFAULT_FLAGS);

    private final MenuSupplier<T> constructor;

    /**
     * The feature flags are dropped here, though the game keeps them.
     */
    public MenuType(MenuSupplier<T> constructor, FeatureFlags requiredFeatures) { this.constructor = constructor; }

    public T create(int containerId, Inventory inventory) { return this.constructor.create(containerId, inventory); }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }
}
