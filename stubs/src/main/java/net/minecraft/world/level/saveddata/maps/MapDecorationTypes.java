// Stand-in for Minecraft's MapDecorationTypes: the stand-in draws no maps, so a type is its id alone.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class MapDecorationTypes {
    public static final Holder<MapDecorationTypes> TARGET_POINT = new Holder<>(Identifier.withDefaultNamespace("target_point"), null);
}
