// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, Holder<T>> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // A second value under the same id replaces the first, where the game's registry throws.
        registry.entries.put(id, new Holder<>(id, value));
        return value;
    }

    public Stream<Holder<T>> listElements() { return this.entries.values().stream(); }
    public Holder<T> get(Identifier id) { return this.entries.get(id); }
}
