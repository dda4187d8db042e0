package com.nortevel.tabletweaks;

import static org.junit.jupiter.api.Assertions.*;

import com.nortevel.tabletweaks.cartography.StructureMapHelper;
import com.nortevel.tabletweaks.enchanting.EnhancedEnchantingMenu;
import com.nortevel.tabletweaks.enchanting.EnhancedEnchantingScreen;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.stream.IntStream;

import net.fabricmc.loader.Loader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/**
 * Each job is played through the start, as the README's command runs it.
 */
class TableTweaksTest {
    private static final String SWORD = "setblock 0 64 0 enchanting_table\nxp 30\nuse 0 64 0\nput 0 diamond_sword damage=50 sharpness=1\n";

    /** Plays the actions and checks that the game printed each expected text. */
    private static String play(String actions, String... expected) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Loader.start(new BufferedReader(new StringReader(actions)), new PrintStream(out, true));
        for (String text : expected) assertTrue(out.toString().contains(text), () -> "no \"" + text + "\" in:\n" + out);
        return out.toString();
    }

    @Test
    void theLoaderRunsTheEntrypointsAndTheMixinsOpenTheEnhancedMenu() throws Exception {
        play("setblock 0 64 0 enchanting_table\nusee 0 64 0\nuse 0 64 0\n", "cannot do \"usee 0 64 0\"", "SUCCESS, open: Enchant");
        assertNotNull(BuiltInRegistries.MENU.get(Identifier.fromNamespaceAndPath("tabletweaks", "fletching")));
        assertNotNull(BuiltInRegistries.MENU.get(Identifier.fromNamespaceAndPath("tabletweaks", "enhanced_enchanting")));
        assertNotNull(MenuScreens.getConstructor(TableTweaks.FLETCHING_MENU));
        assertInstanceOf(EnhancedEnchantingMenu.class, Minecraft.getInstance().player.containerMenu);
        assertInstanceOf(EnhancedEnchantingScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void fletching() throws Exception {
        String table = "setblock 0 64 0 fletching_table\nuse 0 64 0\n";
        play(table + "put 0 flint 2\nput 1 stick 2\nput 2 feather 2\ntake 3\nshow\n",
                "took arrow x4", "slot 0: flint x1\n  slot 1: stick x1\n  slot 2: feather x1\n  slot 3: arrow x4\n  slot 31: arrow x4");
        // A wrong part is refused, a missing part makes nothing, and closing gives the parts back.
        play(table + "put 1 feather\nput 0 flint\nput 1 stick\nshow\nclose\nshow\n",
                "slot 1 refuses feather", "slot 1: stick x1\n  data", "inventory:\n  slot 0: flint x1\n  slot 1: stick x1");
    }

    @Test
    void enchantingCountsBookshelvesRaisesLevelsForXpAndRepairs() throws Exception {
        // The third bookshelf is blocked by the stone.
        play("setblock 2 64 0 bookshelf\nsetblock 2 65 1 bookshelf\nsetblock -2 64 2 bookshelf\nsetblock -1 64 1 stone\n" + SWORD.replace("30", "10")
                + "button 100\nbutton 100\nshow\nbutton 0\nshow\nbutton 1\nshow\nclose\nshow\n", "data [2, 2, 1]", "sharpness=3\n  data [2, 0, 1]\nlevel 8", "damage=0 sharpness=3\n  data [2, 0, 0]\nlevel 7",
                "inventory:\n  slot 0: diamond_sword x1 damage=0 sharpness=3");
    }

    @Test
    void enchantingRules() throws Exception {
        // Only raised levels cost; [-] stops at 0 and [+] at the max level.
        play(SWORD + "button 200\nbutton 201\nbutton 101\nshow\nbutton 102\nbutton 102\nbutton 102\nshow\n", "data [0, 1, 1]", "data [0, 3, 1]");
        // Apply needs the levels, unless in creative, where it is free.
        play(SWORD + "xp 1\nbutton 100\nbutton 100\nbutton 0\nshow\ncreative on\nbutton 0\nshow\n",
                "sharpness=1\n  data [0, 2, 1]\nlevel 1", "sharpness=3\n  data [0, 0, 1]\nlevel 1");
        // Repair is refused on an undamaged item; shift-click moves the item out and in.
        play(SWORD.replace("damage=50 ", "") + "button 1\nshift 0\nshow\nshift 36\nshow\n",
                "slot 36: diamond_sword x1 damage=0 sharpness=1\n  data [0, 0, 0]\nlevel 30", "slot 0: diamond_sword");
    }

    @Test
    void theScreenRaisesLowersAndApplies() throws Exception {
        play(SWORD + "click 225 70\nclick 225 50\nclick 225 70\nclick 85 70\nshow\nclick 60 80\nshow\n",
                "data [0, 2, 1]", "sharpness=2 bane_of_arthropods=1\n  data [0, 0, 1]\nlevel 28");
        // The title shows.
        BufferedImage image = Minecraft.getInstance().render(0, 0);
        assertTrue(IntStream.range(0, 4000).anyMatch(i -> image.getRGB(160 + i % 100, 60 + i / 100) == 0xFF404040));
    }

    @Test
    void theScreenRules() throws Exception {
        // The wheel stops at the list's ends: row 3 is then the last entry, unbreaking, and row 0 the first.
        play(SWORD + "scroll 150 60 -1\n".repeat(5) + "click 225 110\n" + "scroll 150 60 1\n".repeat(5) + "click 225 50\nclick 60 80\nshow\n",
                "sharpness=2 unbreaking=1");
        // The scrollbar dragged past its end stops at the last rows: row 0 is then looting.
        play(SWORD + "click 235 50\ndrag 235 200\nrelease 235 200\nclick 225 50\nclick 60 80\nshow\n", "sharpness=1 looting=1");
        // A helmet lists three entries: the empty fourth row and past the list take no click, nor Apply
        // while the player can't pay.
        play(SWORD.replace("sword damage=50 sharpness=1", "helmet") + "xp 0\nclick 225 110\nclick 250 50\nclick 225 50\nclick 60 80\n",
                "not taken\nnot taken\ntaken\nnot taken");
    }

    @Test
    void cartography() throws Exception {
        String table = "setblock 0 64 0 cartography_table\nuse 0 64 0\nput 1 map 3\nput 0 writable_book page=";
        play("structure minecraft:village_desert 400 -200\nstructure minecraft:village_desert 1000 1000\n" + table + "\"Desert Village\"\nshow\ntake 2\nshow\n",
                "slot 2: filled_map x1 \"Desert Village Map\" target=400,-200", "slot 1: map x2\n  slot 30: filled_map");
        // No map for a blank page, a name that no tag defines, a structure out of range, or a filled map.
        assertFalse(play("structure minecraft:igloo 5000 0\n" + table + "\"  \"\nshow\nput 0 writable_book page=\"Atlantis\"\nshow\n"
                + "put 0 writable_book page=\"igloo\"\nshow\nput 1 filled_map\n", "slot 1 refuses filled_map").contains("slot 2:"));
        assertEquals("woodland_mansion", StructureMapHelper.resolveStructureTag(" WOODLAND mansion "));
        assertEquals("cherry_grove", StructureMapHelper.resolveStructureTag("cherry grove"));
        assertNull(StructureMapHelper.resolveStructureTag("Atlantis!"));
    }

    @Test
    void smithing() throws Exception {
        String table = "setblock 0 64 0 smithing_table\nuse 0 64 0\nput 2 netherite_ingot 2\n";
        play(table + "put 1 diamond_pickaxe damage=100 efficiency=3\ntake 3\nshow\n",
                "took netherite_pickaxe x1 damage=100 efficiency=3", "slot 2: netherite_ingot x1\n  slot 31: netherite_pickaxe");
        // Each of the nine pieces; then none with a template, for netherite, with no ingot or an iron one.
        String[] pieces = {"sword", "pickaxe", "axe", "shovel", "hoe", "helmet", "chestplate", "leggings", "boots"};
        StringBuilder actions = new StringBuilder(table);
        for (String piece : pieces) actions.append("put 1 diamond_").append(piece).append("\nshow\n");
        String output = play(actions + "put 0 netherite_upgrade_smithing_template\nshow\ntake 0\nput 1 netherite_sword\nshow\n"
                + "put 1 diamond_sword\ntake 2\nshow\nput 2 iron_ingot\nshow\n");
        for (String piece : pieces) assertTrue(output.contains("slot 3: netherite_" + piece + " x1"), piece);
        assertEquals(pieces.length, output.split("slot 3:").length - 1, output);
    }
}
