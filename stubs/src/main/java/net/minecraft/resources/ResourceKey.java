// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

import net.minecraft.core.*;

/**
 * Keeps only a location; the game's key also names its registry.
 */
public record ResourceKey<T>(Identifier location) {
    public static <T> ResourceKey<Registry<T>> createRegistryKey(Identifier location) { return new ResourceKey<>(location); }
}
