// Stand-in for Minecraft's Filterable (nothing is filtered).
package net.minecraft.server.network;

public record Filterable<T>(T raw) {
}
