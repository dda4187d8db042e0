/*
 * Gives the fletching table a menu. A use-without-item hook on the shared block behaviour opens
 * FletchingMenu for fletching tables and cancels the default handling. Every other block state
 * returns early and keeps its own behaviour.
 */
package com.nortevel.tabletweaks.mixin;

import com.nortevel.tabletweaks.fletching.FletchingMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings("deprecation")
@Mixin(BlockBehaviour.class)
public class FletchingTableBlockMixin {
    /**
     * Uses a mod-specific translation key for the screen title, unlike the vanilla key used for
     * the enchanting table.
     */
    private static final Component TITLE = Component.translatable("container.tabletweaks.fletching");

    // Injects into BlockBehaviour.useWithoutItem, which is shared by all blocks,
    // so the block state is checked before doing anything.
    @Inject(method = "useWithoutItem", at = @At("HEAD"), cancellable = true)
    protected void tabletweaks$openFletchingMenu(
            BlockState state, Level level, BlockPos pos,
            Player player, BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {

        // Only handle fletching table blocks
        if (!state.is(Blocks.FLETCHING_TABLE)) return;

        // Only the server opens the menu; the client just reports success.
        if (!level.isClientSide()) {
            // Each opening builds a fresh FletchingMenu whose level access is bound to the clicked
            // table's level and position.
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new FletchingMenu(
                            id, inv, ContainerLevelAccess.create(level, pos)),
                    TITLE));
        }

        // Only fletching tables reach this line. A crafting table state, for example, returned at
        // the check above, while here the default result is replaced and the call cancelled.
        cir.setReturnValue(InteractionResult.SUCCESS);
    }
}
