// Stand-in for Minecraft's MapItem: the stand-in draws no maps.
package net.minecraft.world.item;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;

public class MapItem {
    public static ItemStack create(Level level, int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking) {
        return new ItemStack(Items.FILLED_MAP);
    }

    public static void renderBiomePreviewMap(ServerLevel level, ItemStack stack) {
    }
}
