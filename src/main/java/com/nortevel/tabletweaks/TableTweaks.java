/*
 * Registers two menu types under the mod's namespace and logs one line when the mod initializes.
 * The registrations are static field initializers, so they run when the class first loads, and the
 * fields are then ready for menus and for client screen setup.
 */
package com.nortevel.tabletweaks;

import com.nortevel.tabletweaks.enchanting.EnhancedEnchantingMenu;
import com.nortevel.tabletweaks.fletching.FletchingMenu;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableTweaks implements ModInitializer {
    public static final String MOD_ID = "tabletweaks";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final MenuType<FletchingMenu> FLETCHING_MENU = Registry.register(
            BuiltInRegistries.MENU,
            Identifier.fromNamespaceAndPath(MOD_ID, "fletching"),
            new MenuType<>(FletchingMenu::new, FeatureFlags.DEFAULT_FLAGS)
    );

    /**
     * The factory resolves to the two-argument constructor, whose NULL level access does nothing,
     * so only a menu built with real world access counts bookshelves and builds entries.
     */
    public static final MenuType<EnhancedEnchantingMenu> ENHANCED_ENCHANTING_MENU = Registry.register(
            BuiltInRegistries.MENU,
            Identifier.fromNamespaceAndPath(MOD_ID, "enhanced_enchanting"),
            new MenuType<>(EnhancedEnchantingMenu::new, FeatureFlags.DEFAULT_FLAGS)
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Upgraded Tables loaded!");
    }
}
