/*
 * Makes using an enchanting table with an empty hand open EnhancedEnchantingMenu instead of the
 * vanilla menu. It does this by injecting at the head of the block's no-item use handler and
 * cancelling it.
 */
package com.nortevel.tabletweaks.mixin;

import com.nortevel.tabletweaks.enchanting.EnhancedEnchantingMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EnchantingTableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@SuppressWarnings("deprecation")
@Mixin(EnchantingTableBlock.class)
public class EnchantingTableBlockMixin {
    /**
     * Reuses the vanilla translation key, so the screen keeps the vanilla enchanting title.
     */
    private static final Component TITLE = Component.translatable("container.enchant");

    /**
     * Replaces the vanilla enchanting menu with EnhancedEnchantingMenu.
     *
     * The menu is opened on the server side only; both sides report SUCCESS
     * and the vanilla handler is cancelled.
     */
    @Inject(method = "useWithoutItem", at = @At("HEAD"), cancellable = true)
    protected void tabletweaks$openEnhancedMenu(
            BlockState state, Level level, BlockPos pos,
            Player player, BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {

        // Only the server opens the menu; the client just reports success.
        if (!level.isClientSide()) {
            // The provider's player argument is unused. Each opening builds a menu whose level
            // access is bound to this table's level and position.
            player.openMenu(new SimpleMenuProvider(
                    (id, inv, p) -> new EnhancedEnchantingMenu(
                            id, inv, ContainerLevelAccess.create(level, pos)),
                    TITLE));
        }

        // Setting a return value on this cancellable callback stops the vanilla handler from
        // running on either side.
        cir.setReturnValue(InteractionResult.SUCCESS);
    }
}
