// Stand-in for Minecraft's ServerLevel: the server's world, with the structures placed in it. A structure
// tag is read, as the game loads data, from data/<namespace>/tags/<registry>/<name>.json on the classpath.
package net.minecraft.server.level;

import com.google.gson.*;

import java.io.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.structure.*;

public class ServerLevel extends Level {
    private final Map<BlockPos, Identifier> structures = new LinkedHashMap<>();

    public ServerLevel() {
        super(false);
    }

    public void placeStructure(Identifier structure, BlockPos pos) { this.structures.put(pos, structure); }

    /** The nearest structure that the tag lists within radius chunks, or null; every structure is new here. */
    public BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos origin, int radius, boolean skipKnownStructures) {
        List<?> members = tagMembers(tag);
        int reach = radius * 16;
        return this.structures.entrySet().stream()
                .filter(placed -> members.contains(placed.getValue().toString()))
                .map(Map.Entry::getKey)
                .filter(pos -> Math.abs(pos.getX() - origin.getX()) <= reach && Math.abs(pos.getZ() - origin.getZ()) <= reach)
                .min(Comparator.comparingDouble(pos -> Math.hypot(pos.getX() - origin.getX(), pos.getZ() - origin.getZ())))
                .orElse(null);
    }

    private static List<?> tagMembers(TagKey<?> tag) {
        String file = "data/" + tag.location().namespace() + "/tags/" + tag.registry().location().path() + "/" + tag.location().path() + ".json";
        try (InputStream in = ClassLoader.getSystemResourceAsStream(file)) {
            if (in == null) return List.of();
            return (List<?>) new Gson().fromJson(new InputStreamReader(in), Map.class).get("values");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
