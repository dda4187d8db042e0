/*
 * Links each registered menu type to the screen class that draws it on the client, so opening
 * either menu shows the matching screen.
 */
package com.nortevel.tabletweaks;

import com.nortevel.tabletweaks.enchanting.EnhancedEnchantingScreen;
import com.nortevel.tabletweaks.fletching.FletchingScreen;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.gui.screens.MenuScreens;

public class TableTweaksClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MenuScreens.register(TableTweaks.FLETCHING_MENU, FletchingScreen::new);
        MenuScreens.register(TableTweaks.ENHANCED_ENCHANTING_MENU, EnhancedEnchantingScreen::new);
    }
}
