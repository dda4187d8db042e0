// Stand-in for Minecraft's Blocks; an unknown name makes a plain block.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public final class Blocks {
    public static final Block AIR = register("air", new Block());
    public static final Block BOOKSHELF = register("bookshelf", new Block());
    public static final Block ENCHANTING_TABLE = register("enchanting_table", new EnchantingTableBlock());
    public static final Block FLETCHING_TABLE = register("fletching_table", new Block());
    public static final Block CARTOGRAPHY_TABLE = register("cartography_table", table("container.cartography_table", CartographyTableMenu::new));
    public static final Block SMITHING_TABLE = register("smithing_table", table("container.upgrade", SmithingMenu::new));

    public static Block byName(String name) {
        Holder<Block> known = BuiltInRegistries.BLOCK.get(Identifier.withDefaultNamespace(name));
        // A game registry lookup of an unknown name gives air, but here it registers a new plain
        // block that later calls then find.
        return known != null ? known.value() : register(name, new Block());
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
    }

    /** A table that opens its menu, bound to its own level and position, as the game's do. */
    private static Block table(String title, TableMenu menu) {
        return new Block() {
            @Override
            protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
                if (!level.isClientSide()) {
                    // The game also records an interaction stat for the player when a table opens.
                    player.openMenu(new SimpleMenuProvider(
                            (id, inventory, p) -> menu.create(id, inventory, ContainerLevelAccess.create(level, pos)),
                            Component.translatable(title)));
                }
                return InteractionResult.SUCCESS;
            }
        };
    }

    private interface TableMenu {
        AbstractContainerMenu create(int containerId, Inventory inventory, ContainerLevelAccess access);
    }
}
