// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class Level {
    private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();

    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return this.clientSide; }
    public RegistryAccess registryAccess() { return REGISTRY_ACCESS; }
    public BlockState getBlockState(BlockPos pos) { return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    /**
     * This only stores the state, while the game's version also notifies neighbours and clients.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) { this.blocks.put(pos, state); }
}
