// Stand-in for Minecraft's BlockState: one state a block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public boolean is(Block block) { return this.block == block; }
    /**
     * Only plain air counts here, while the game also counts cave air and void air.
     */
    public boolean isAir() { return this.block == Blocks.AIR; }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return this.block.useWithoutItem(this, level, hitResult.pos(), player, hitResult);
    }
}
