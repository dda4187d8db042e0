// Stand-in for Minecraft's EnchantingTableBlock.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class EnchantingTableBlock extends Block {
    public static final List<BlockPos> BOOKSHELF_OFFSETS = new ArrayList<>();

    static {
        for (int y = 0; y <= 1; y++)
            for (int x = -2; x <= 2; x++)
                for (int z = -2; z <= 2; z++)
                    if (Math.abs(x) == 2 || Math.abs(z) == 2) BOOKSHELF_OFFSETS.add(new BlockPos(x, y, z));
    }

    /** A bookshelf counts when air stands halfway between it and the table. */
    public static boolean isValidBookShelf(Level level, BlockPos pos, BlockPos offset) {
        return level.getBlockState(pos.offset(offset.getX(), offset.getY(), offset.getZ())).is(Blocks.BOOKSHELF)
                && level.getBlockState(pos.offset(offset.getX() / 2, offset.getY(), offset.getZ() / 2)).isAir();
    }

    /** The stand-in has no vanilla enchantment menu: unmixed, the table opens nothing. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.SUCCESS;
    }
}
