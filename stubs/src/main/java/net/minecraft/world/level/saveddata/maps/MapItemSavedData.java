// Stand-in for Minecraft's MapItemSavedData: a map's target is kept on its stack.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public class MapItemSavedData {
    public static void addTargetDecoration(ItemStack stack, BlockPos pos, String id, Holder<?> type) {
        stack.set(DataComponents.MAP_DECORATIONS, pos);
    }
}
