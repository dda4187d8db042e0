/*
 * Extends the vanilla cartography table menu so that a writable book plus an empty map yields a
 * structure explorer map. The constructor hook lets slot 0 take a book; without it the crafting
 * hook would never see one. The slotsChanged hook reads both inputs and passes the trimmed first
 * page to StructureMapHelper. On a server level only, it writes the created map into the result
 * container.
 */
package com.nortevel.tabletweaks.mixin;

import com.nortevel.tabletweaks.cartography.StructureMapHelper;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WritableBookContent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Two things:
 *   1. Constructor TAIL — replaces the first input slot (index 0) so it also
 *      accepts a writable book.
 *   2. slotsChanged TAIL — detects a writable book + empty map combination and,
 *      if the first page names a known structure, puts an explorer map for it
 *      into the result slot.
 *
 * Structure resolution (page text → structure tag) and map creation are
 * handled by StructureMapHelper.
 */
@SuppressWarnings("UnusedMixin")
@Mixin(CartographyTableMenu.class)
public abstract class CartographyTableMenuMixin extends AbstractContainerMenu {

    /**
     * Supplies the level and block position used when the explorer map is created.
     */
    @Shadow @Final private ContainerLevelAccess access;
    /**
     * Its slot 0 holds the output the player takes.
     */
    @Shadow @Final private ResultContainer resultContainer;
    /**
     * Input container: slot 0 holds the book or a vanilla item, slot 1 the empty map.
     */
    @Shadow @Final public Container container;

    /**
     * Only satisfies AbstractContainerMenu, whose constructor needs a menu type and id; the hooks
     * below do the work.
     */
    private CartographyTableMenuMixin(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    // ── 1. Accept writable book in the first input slot (index 0) ────────────

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;"
            + "Lnet/minecraft/world/inventory/ContainerLevelAccess;)V",
            at = @At("TAIL"))
    private void tabletweaks$allowBookInSlot(int id, Inventory inv,
                                              ContainerLevelAccess access, CallbackInfo ci) {
        Slot original = this.slots.get(0);
        // The new slot keeps the original container, slot number and screen position. It asks the
        // original's rule first, so vanilla items are still accepted.
        Slot enhanced = new Slot(original.container, 0, original.x, original.y) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return original.mayPlace(stack) || stack.is(Items.WRITABLE_BOOK);
            }
        };
        // Slots added through addSlot get their index there. Setting the list entry directly skips
        // that, so index 0 is assigned by hand to match the position.
        enhanced.index = 0;
        this.slots.set(0, enhanced);
    }

    // ── 2. Crafting logic ─────────────────────────────────────────────────────

    @Inject(method = "slotsChanged", at = @At("TAIL"))
    private void tabletweaks$structureMapCrafting(Container changedContainer, CallbackInfo ci) {
        ItemStack bookSlot = this.container.getItem(0);
        ItemStack mapSlot  = this.container.getItem(1);

        // This hook runs after vanilla's own handling, so any other input pair keeps vanilla's
        // result.
        if (!bookSlot.is(Items.WRITABLE_BOOK) || !mapSlot.is(Items.MAP)) return;

        WritableBookContent bookContent = bookSlot.get(DataComponents.WRITABLE_BOOK_CONTENT);
        if (bookContent == null || bookContent.pages().isEmpty()) return;

        // Only the first page counts; later pages are ignored.
        String raw = bookContent.pages().getFirst().raw();
        if (raw == null || raw.isBlank()) return;

        String structureTag = StructureMapHelper.resolveStructureTag(raw.trim());
        // Unrecognised text gives null, leaving the result slot as vanilla set it.
        if (structureTag == null) return;

        // The same trimmed text that was looked up also becomes the map's name, so surrounding
        // spaces never reach either.
        final String customName = raw.trim();
        this.access.execute((level, pos) -> {
            // Map creation needs a ServerLevel
            if (level instanceof ServerLevel serverLevel) {
                ItemStack explorerMap = StructureMapHelper.createExplorerMap(
                        serverLevel, pos, structureTag, customName);
                // An empty stack means no map was produced, so the result slot is not touched.
                if (!explorerMap.isEmpty()) {
                    this.resultContainer.setItem(0, explorerMap);
                    // Sends the new result slot contents to the client.
                    this.broadcastChanges();
                }
            }
        });
    }
}
