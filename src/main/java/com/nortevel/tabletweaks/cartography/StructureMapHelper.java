/*
 * Turns a player's typed structure name into a structure tag name, then builds a filled explorer
 * map aimed at the nearest structure in that tag. The result of resolveStructureTag is meant to be
 * passed as tagName to createExplorerMap. That method looks the tag up in the mod's namespace
 * rather than the game's. Both methods are static and share only the constant alias table.
 */
package com.nortevel.tabletweaks.cartography;

import com.nortevel.tabletweaks.TableTweaks;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public final class StructureMapHelper {
    private StructureMapHelper() {}

    /**
     * Tag names are resolved under the mod's own namespace, so a search finds something only if a
     * structure tag with that name exists there.
     */
    private static final String TAG_NAMESPACE = TableTweaks.MOD_ID;

    /**
     * Map common player-facing names onto structure tag names in the mod's namespace.
     * Keys must be lowercase.
     */
    private static final Map<String, String> ALIASES = Map.ofEntries(
            Map.entry("trial chambers", "trial_chambers"),
            Map.entry("trial chamber", "trial_chambers"),
            // Villages — a plain "village" maps to the plains variant
            Map.entry("village", "village_plains"),
            Map.entry("plains village", "village_plains"),
            Map.entry("desert village", "village_desert"),
            Map.entry("savanna village", "village_savanna"),
            Map.entry("snowy village", "village_snowy"),
            Map.entry("taiga village", "village_taiga"),
            // Landmarks
            Map.entry("mansion", "woodland_mansion"),
            Map.entry("woodland mansion", "woodland_mansion"),
            Map.entry("monument", "ocean_monument"),
            Map.entry("ocean monument", "ocean_monument"),
            Map.entry("fortress", "fortress"),
            Map.entry("nether fortress", "fortress"),
            Map.entry("bastion", "bastion_remnant"),
            Map.entry("bastion remnant", "bastion_remnant"),
            Map.entry("end city", "end_city"),
            Map.entry("stronghold", "stronghold"),
            Map.entry("ancient city", "ancient_city"),
            Map.entry("mineshaft", "mineshaft"),
            Map.entry("desert temple", "desert_pyramid"),
            Map.entry("desert pyramid", "desert_pyramid"),
            Map.entry("jungle temple", "jungle_pyramid"),
            Map.entry("jungle pyramid", "jungle_pyramid"),
            Map.entry("witch hut", "swamp_hut"),
            Map.entry("swamp hut", "swamp_hut"),
            Map.entry("igloo", "igloo"),
            Map.entry("pillager outpost", "pillager_outpost"),
            Map.entry("outpost", "pillager_outpost"),
            Map.entry("ruined portal", "ruined_portal"),
            Map.entry("shipwreck", "shipwreck"),
            Map.entry("ocean ruin", "ocean_ruin_warm"),
            Map.entry("ocean ruins", "ocean_ruin_warm"),
            Map.entry("trail ruins", "trail_ruins"),
            Map.entry("trail ruin", "trail_ruins")
    );

    /**
     * Resolve a free-form structure reference into a structure tag name, or
     * null if the input can't be used as one.
     */
    public static String resolveStructureTag(String input) {
        // Trimming and lowercasing come before the lookup because alias keys are lowercase; "
        // Trial Chamber " becomes "trial chamber" and maps to trial_chambers.
        String normalized = input.toLowerCase().trim();
        String aliased = ALIASES.get(normalized);
        if (aliased != null) return aliased;

        // Input without an alias has its spaces turned into underscores and is accepted only if
        // every character fits an identifier path: "cherry grove" gives cherry_grove, while
        // "mansion!" gives null.
        String asId = normalized.replace(" ", "_");
        if (asId.matches("[a-z0-9_.-]+")) return asId;

        return null;
    }

    /**
     * Build a filled explorer map pointing at the nearest structure in the given
     * structure tag, or {@link ItemStack#EMPTY} if none is found.
     */
    public static ItemStack createExplorerMap(ServerLevel level, BlockPos origin, String tagName, String displayName) {
        TagKey<Structure> structureTag = TagKey.create(
                Registries.STRUCTURE,
                Identifier.fromNamespaceAndPath(TAG_NAMESPACE, tagName)
        );
        // The search radius is 100, and a null result means no match within range, which is
        // returned as an empty stack.
        BlockPos found = level.findNearestMapStructure(structureTag, origin, 100, true);
        if (found == null) return ItemStack.EMPTY;

        // The map is centred on the structure's x and z at scale 2 with position tracking on, then
        // gets a biome preview and a target marker at the structure so it reads like an explorer
        // map.
        ItemStack mapStack = MapItem.create(level, found.getX(), found.getZ(), (byte) 2, true, true);
        MapItem.renderBiomePreviewMap(level, mapStack);
        MapItemSavedData.addTargetDecoration(mapStack, found, "+", MapDecorationTypes.TARGET_POINT);
        // Only the first character is uppercased, so "ancient city" becomes "Ancient city Map"; an
        // empty displayName throws here.
        String capitalizedName = displayName.substring(0, 1).toUpperCase() + displayName.substring(1);
        mapStack.set(DataComponents.CUSTOM_NAME, Component.literal(capitalizedName + " Map"));
        return mapStack;
    }
}
