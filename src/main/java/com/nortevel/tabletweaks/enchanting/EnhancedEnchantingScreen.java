/*
 * Client-side screen for a custom enchanting menu. It lists each registered enchantment that the
 * item in slot 0 accepts or already carries, lets the player step a target level up or down per
 * row, and shows level costs. On each frame extractBackground draws the panel, rebuilds the local
 * entry list when the slot item changes, refreshes the Apply and Repair buttons from menu totals,
 * then draws the scrollable list. Row clicks change desiredLevel locally and send a button id that
 * encodes the row's index in this screen's sorted list. The wheel, the scrollbar drag and the
 * draw-time clamp all share scrollOffset.
 */
package com.nortevel.tabletweaks.enchanting;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class EnhancedEnchantingScreen extends AbstractContainerScreen<EnhancedEnchantingMenu> {

    private static final Identifier ENCHANTING_BG =
        Identifier.withDefaultNamespace("textures/gui/container/enchanting_table.png");

    private static final int LIST_X = 30;
    private static final int LIST_Y = 17;
    private static final int LIST_W = 158;
    private static final int LIST_H = 72;
    private static final int ROW_H = 18;
    /**
     * 72 / 18 gives 4 rows on screen at once.
     */
    private static final int VISIBLE_ROWS = LIST_H / ROW_H;

    /**
     * Index of the first visible entry, kept within 0..maxScroll() by clamps in drawing, dragging
     * and wheel handling.
     */
    private int scrollOffset = 0;
    /**
     * Set by a press on the scrollbar and cleared on release; mouseDragged moves the list only
     * while it is set.
     */
    private boolean scrolling = false;
    /**
     * Empty when there is no item or no client level, which makes the list show the "Insert an
     * item" placeholder.
     */
    private List<ClientEntry> clientEntries = List.of();
    /**
     * Holds a copy of the last seen slot item so that in-place changes to the slot stack still
     * compare as different.
     */
    private ItemStack lastItem = ItemStack.EMPTY;

    private Button enchantBtn;
    private Button repairBtn;

    public EnhancedEnchantingScreen(EnhancedEnchantingMenu menu, Inventory playerInv, Component title) {
        // The panel is 220 by 185 pixels.
        super(menu, playerInv, title, 220, 185);
        this.inventoryLabelX = 30;
        this.inventoryLabelY = 91;
        this.titleLabelX = 30;
        this.titleLabelY = 5;
    }

    @Override
    protected void init() {
        super.init();
        int x = this.leftPos;
        int y = this.topPos;
        enchantBtn = addRenderableWidget(Button.builder(
            Component.literal("Enchant"), b -> clickBtn(0))
            .bounds(x + 3, y + 44, 24, 20).build());
        repairBtn = addRenderableWidget(Button.builder(
            Component.literal("Repair"), b -> clickBtn(1))
            .bounds(x + 3, y + 66, 24, 20).build());
        // Hidden until updateButtons sees a positive repair cost.
        repairBtn.visible = false;
    }

    /**
     * Id 0 is Enchant, 1 is Repair, and 100+ and 200+ are row changes; nothing is sent if the
     * client or game mode is absent.
     */
    private void clickBtn(int id) {
        if (this.minecraft != null && this.minecraft.gameMode != null)
            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, id);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float pt) {
        int x = this.leftPos, y = this.topPos;

        // Gray background + beveled box
        g.fill(x, y, x + this.imageWidth, y + this.imageHeight, 0xFFC6C6C6);
        drawBeveledBox(g, x, y, this.imageWidth, this.imageHeight);

        // List box
        g.fill(x + LIST_X - 1, y + LIST_Y - 1,
               x + LIST_X + LIST_W + 1, y + LIST_Y + LIST_H + 1, 0xFF373737);
        drawInset(g, x + LIST_X - 1, y + LIST_Y - 1, LIST_W + 2, LIST_H + 2);

        // Item slot
        drawInset(g, x + 7, y + 22, 18, 18);

        // Divider above player inventory
        g.fill(x + 7, y + 95, x + this.imageWidth - 7, y + 96, 0xFFAAAAAA);

        // Player inventory
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                drawInset(g, x + 29 + c * 18, y + 102 + r * 18, 18, 18);
        for (int c = 0; c < 9; c++)
            drawInset(g, x + 29 + c * 18, y + 160, 18, 18);

        // Detect item change
        ItemStack current = this.menu.getSlot(0).getItem();
        // ItemStack.matches compares item, count and components, so a change to the item's
        // enchantments also triggers a rebuild.
        if (!ItemStack.matches(current, this.lastItem)) {
            this.lastItem = current.copy();
            // A rebuild resets every desiredLevel to the item's current level and the scroll to
            // the top.
            rebuildClientEntries();
        }
        // Runs every frame because the totals are read from the menu and can change without any
        // input on this screen.
        updateButtons();
        drawEnchantList(g, x, y, mx, my);

        // Power display
        int power = this.menu.getEnchantingPower();
        // The count turns green at 15 or more.
        g.text(font, Component.literal("Bookshelves: " + power), x + 4, y + 90,
               power >= 15 ? 0xFF55FF55 : 0xFF404040);
    }

    protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
        g.text(font, this.title, this.titleLabelX, this.titleLabelY, 0xFF404040);
        g.text(font, Component.translatable("container.inventory"), this.inventoryLabelX, this.inventoryLabelY, 0xFF404040);
    }

    // --- Helpers ---

    public static void drawBeveledBox(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        // Light top and left edges with dark right and bottom edges give a raised look.
        g.fill(x, y, x + w, y + 1, 0xFFFFFFFF);
        g.fill(x, y, x + 1, y + h, 0xFFFFFFFF);
        g.fill(x + w - 1, y, x + w, y + h, 0xFF555555);
        g.fill(x, y + h - 1, x + w, y + h, 0xFF555555);
    }

    public static void drawInset(GuiGraphicsExtractor g, int x, int y, int w, int h) {
        // The edge colours are the reverse of drawBeveledBox, so the box looks sunken.
        g.fill(x, y, x + w, y + h, 0xFF8B8B8B);
        g.fill(x, y, x + w, y + 1, 0xFF555555);
        g.fill(x, y, x + 1, y + h, 0xFF555555);
        g.fill(x + w - 1, y, x + w, y + h, 0xFFFFFFFF);
        g.fill(x, y + h - 1, x + w, y + h, 0xFFFFFFFF);
    }

    private void drawEnchantList(GuiGraphicsExtractor g, int gx, int gy, int mx, int my) {
        int lx = gx + LIST_X, ly = gy + LIST_Y;

        if (clientEntries.isEmpty()) {
            g.text(font, Component.literal("Insert an item"), lx + 35, ly + 30, 0xFF666666);
            return;
        }

        int maxScroll = maxScroll();
        // Clamps in case the list shrank; for example 6 entries allow an offset of at most 2.
        scrollOffset = clamp(scrollOffset, 0, maxScroll);
        // Clips row drawing to the list box.
        g.enableScissor(lx, ly, lx + LIST_W, ly + LIST_H);

        for (int i = 0; i < VISIBLE_ROWS && (i + scrollOffset) < clientEntries.size(); i++) {
            int idx = i + scrollOffset;
            ClientEntry e = clientEntries.get(idx);
            int ry = ly + i * ROW_H;
            // Rows stop 6 pixels short of the list's right edge, which leaves a column for the
            // scrollbar.
            boolean hovered = mx >= lx && mx < lx + LIST_W - 6 && my >= ry && my < ry + ROW_H;

            // Row background
            int bg;
            // Green tint when a nonzero level differs from the current one, olive when it equals
            // the current one, gray when none is chosen.
            if (e.desiredLevel > 0 && e.desiredLevel != e.currentLevel) bg = 0xFF2B4030;
            else if (e.desiredLevel > 0) bg = 0xFF3D3D2A;
            else bg = 0xFF484848;
            // Adds 30 to each channel, for example 0x48 becomes 0x66.
            if (hovered) bg = brighten(bg, 30);
            g.fill(lx, ry, lx + LIST_W - 6, ry + ROW_H, bg);
            g.fill(lx, ry + ROW_H - 1, lx + LIST_W - 6, ry + ROW_H, 0xFF2A2A2A);

            // Left [-] button
            if (e.desiredLevel > 0) {
                // The minus zone is the leftmost 16 pixels, the same test mouseClicked uses.
                boolean bh = hovered && mx < lx + 16;
                g.fill(lx, ry, lx + 15, ry + ROW_H - 1, bh ? 0xFF7A3030 : 0xFF5A2020);
                g.fill(lx + 15, ry, lx + 16, ry + ROW_H - 1, 0xFF333333);
                g.centeredText(font, Component.literal("➖"), lx + 8, ry + 5, 0xFFFF6666);
            }

            // Right [+] button
            int re = lx + LIST_W - 6;
            // Plus is drawn only until the target reaches the enchantment's max level.
            if (e.desiredLevel < e.maxLevel) {
                boolean bh = hovered && mx > re - 16;
                g.fill(re - 15, ry, re, ry + ROW_H - 1, bh ? 0xFF307A30 : 0xFF205A20);
                g.fill(re - 16, ry, re - 15, ry + ROW_H - 1, 0xFF333333);
                g.centeredText(font, Component.literal("➕"), re - 8, ry + 5, 0xFF66FF66);
            }

            // Label — chosen level, or the available level range
            MutableComponent name = e.enchantment.value().description().copy();
            // A chosen level shows its numeral; otherwise a single-level enchantment shows a click
            // hint and others show the range, such as "I-V".
            if (e.desiredLevel > 0)
                name.append(" ").append(levelText(e.desiredLevel));
            else if (e.maxLevel == 1)
                name.append(Component.literal("  ").append(
                    Component.literal("[click +]").withStyle(ChatFormatting.DARK_GRAY)));
            else
                name.append(Component.literal("  ").append(
                    Component.literal("I-" + toRoman(e.maxLevel)).withStyle(ChatFormatting.DARK_GRAY)));

            int nameCol;
            // Green when raising, orange when the current level is kept, yellow when lowered to a
            // nonzero level, light gray when nothing is chosen.
            if (e.desiredLevel > e.currentLevel) nameCol = 0xFF55FF55;
            else if (e.desiredLevel > 0 && e.desiredLevel == e.currentLevel) nameCol = 0xFFFFAA00;
            else if (e.desiredLevel > 0) nameCol = 0xFFFFFF55;
            else nameCol = 0xFFCCCCCC;

            String ns = name.getString();
            int maxW = LIST_W - 40;
            // The limit is 118 pixels; a longer name is cut to 112 pixels and ".." is appended.
            if (font.width(ns) > maxW) ns = font.plainSubstrByWidth(ns, maxW - 6) + "..";
            g.text(font, Component.literal(ns), lx + 18, ry + 5, nameCol);

            // Cost
            if (e.desiredLevel > e.currentLevel) {
                // Only added levels cost anything, for example going from 1 to 3 costs twice the
                // per-level price derived from the anvil cost; lowering shows no cost.
                int cost = (e.desiredLevel - e.currentLevel)
                    * EnhancedEnchantingMenu.enchantCostPerLevel(e.anvilCost);
                String cs = cost + "L";
                g.text(font, Component.literal(cs), re - 18 - font.width(cs), ry + 5,
                       canAfford(cost) ? 0xFF55FF55 : 0xFFFF5555);
            }
        }

        g.disableScissor();

        // Scrollbar (shown if more than VISIBLE_ROWS)
        if (clientEntries.size() > VISIBLE_ROWS) {
            int sx = lx + LIST_W - 5;
            g.fill(sx, ly, sx + 5, ly + LIST_H, 0xFF2A2A2A);
            float ratio = maxScroll > 0 ? (float) scrollOffset / maxScroll : 0;
            // Thumb height scales with the visible share, for example 8 entries give 72 * 4 / 8 =
            // 36, with a 12-pixel minimum.
            int thumbH = Math.max(12, LIST_H * VISIBLE_ROWS / clientEntries.size());
            // With an offset of 2 out of a max of 4, the ratio is 0.5, so the thumb sits (72 - 36)
            // * 0.5 = 18 pixels down.
            int thumbY = ly + (int)((LIST_H - thumbH) * ratio);
            g.fill(sx, thumbY, sx + 5, thumbY + thumbH, 0xFFAAAAAA);
            g.fill(sx, thumbY, sx + 5, thumbY + 1, 0xFFDDDDDD);
            g.fill(sx, thumbY + thumbH - 1, sx + 5, thumbY + thumbH, 0xFF666666);
        }
    }

    private Component levelText(int level) {
        // Relies on the game's translation key for the numeral.
        return Component.translatable("enchantment.level." + level);
    }

    private String toRoman(int n) {
        // Numerals cover 1 to 10; higher values fall back to decimal digits.
        return switch (n) {
            case 1 -> "I"; case 2 -> "II"; case 3 -> "III"; case 4 -> "IV";
            case 5 -> "V"; case 6 -> "VI"; case 7 -> "VII"; case 8 -> "VIII";
            case 9 -> "IX"; case 10 -> "X"; default -> String.valueOf(n);
        };
    }

    private boolean canAfford(int cost) {
        // Creative instant-build skips the level check; with no player the result is false.
        return this.minecraft != null && this.minecraft.player != null
            && (this.minecraft.player.experienceLevel >= cost
                || this.minecraft.player.getAbilities().instabuild);
    }

    private int brighten(int color, int amount) {
        // Each channel is capped at 255 and alpha is forced to opaque.
        int r = Math.min(255, ((color >> 16) & 0xFF) + amount);
        int gr = Math.min(255, ((color >> 8) & 0xFF) + amount);
        int b = Math.min(255, (color & 0xFF) + amount);
        return 0xFF000000 | (r << 16) | (gr << 8) | b;
    }

    private int maxScroll() {
        // For example 6 entries give 2, and 4 or fewer give 0.
        return Math.max(0, clientEntries.size() - VISIBLE_ROWS);
    }

    private int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private void updateButtons() {
        int cost = this.menu.getTotalCost();
        // Apply is usable only when the menu reports a positive total the player can pay.
        enchantBtn.active = cost > 0 && canAfford(cost);
        enchantBtn.setMessage(cost > 0
            ? Component.literal("Apply (" + cost + " lvl)")
            : Component.literal("Enchant"));
        int rc = this.menu.getRepairCost();
        repairBtn.visible = rc > 0;
        // A cost of 0 counts as affordable, but the button is hidden then.
        repairBtn.active = canAfford(rc);
        repairBtn.setMessage(Component.literal("Repair " + rc + "L"));
    }

    private void rebuildClientEntries() {
        if (this.minecraft == null || this.minecraft.level == null) {
            clientEntries = List.of();
            return;
        }
        ItemStack stack = this.menu.getSlot(0).getItem();
        if (stack.isEmpty()) { clientEntries = List.of(); return; }

        Registry<Enchantment> reg = this.minecraft.level.registryAccess()
            .lookupOrThrow(Registries.ENCHANTMENT);
        ItemEnchantments cur = stack.getEnchantments();
        List<ClientEntry> list = new ArrayList<>();

        // Enchantments already on the item are kept even if canEnchant rejects the stack, so they
        // can still be lowered.
        for (Holder<Enchantment> h : reg.listElements().toList()) {
            Enchantment enc = h.value();
            int cl = cur.getLevel(h);
            if (enc.canEnchant(stack) || cl > 0)
                list.add(new ClientEntry(h, cl, cl, enc.getMaxLevel(), enc.getAnvilCost()));
        }

        // Enchantments already on the item come first, then all entries are ordered by displayed
        // name.
        list.sort(Comparator
            .comparing((ClientEntry e) -> e.currentLevel > 0 ? 0 : 1)
            .thenComparing(e -> e.enchantment.value().description().getString()));

        clientEntries = list;
        // Resets the offset so that a shorter new list never starts past its end.
        scrollOffset = 0;
    }

    // --- Input ---

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean direct) {
        double mx = event.x(), my = event.y();
        int lx = this.leftPos + LIST_X, ly = this.topPos + LIST_Y;
        int sx = lx + LIST_W - 5;
        // The scrollbar hit area is 6 pixels wide and responds only when a scrollbar is drawn.
        if (clientEntries.size() > VISIBLE_ROWS && mx >= sx && mx < sx + 6
                && my >= ly && my < ly + LIST_H) {
            scrolling = true; updateScrollFromMouse(my, ly); return true;
        }
        if (mx >= lx && mx < lx + LIST_W - 6 && my >= ly && my < ly + LIST_H) {
            // For example, 40 pixels below the list top is row 2, then the scroll offset is added.
            int row = (int)((my - ly) / ROW_H);
            int idx = row + scrollOffset;
            if (idx >= 0 && idx < clientEntries.size()) {
                ClientEntry e = clientEntries.get(idx);
                int re = lx + LIST_W - 6;
                // Button ids: 200 + index lowers a level, 100 + index raises it
                if (mx < lx + 16 && e.desiredLevel > 0) {
                    // The local change redraws the row at once, before any menu update arrives.
                    e.desiredLevel--;
                    clickBtn(200 + idx);
                    return true;
                }
                // The plus zone is the rightmost 16 pixels of the row area.
                if (mx > re - 16 && e.desiredLevel < e.maxLevel) {
                    e.desiredLevel++;
                    clickBtn(100 + idx);
                    return true;
                }
            }
        }
        // Clicks outside the list zones go to the normal container handling, such as slot clicks.
        return super.mouseClicked(event, direct);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Any release ends a scrollbar drag.
        scrolling = false; return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (scrolling) { updateScrollFromMouse(event.y(), this.topPos + LIST_Y); return true; }
        return super.mouseDragged(event, dx, dy);
    }

    private void updateScrollFromMouse(double my, int ly) {
        // Maps the pointer's height within the list to an offset, for example 54 of 72 pixels with
        // a max of 4 gives round(0.75 * 4) = 3.
        float ratio = (float)(my - ly) / LIST_H;
        scrollOffset = clamp(Math.round(ratio * maxScroll()), 0, maxScroll());
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        int lx = this.leftPos + LIST_X, ly = this.topPos + LIST_Y;
        if (mx >= lx && mx < lx + LIST_W && my >= ly && my < ly + LIST_H) {
            // Each wheel event moves one entry regardless of its size; a positive value moves
            // toward the top.
            scrollOffset = clamp(scrollOffset - (int) Math.signum(sy), 0, maxScroll());
            return true;
        }
        return super.mouseScrolled(mx, my, sx, sy);
    }

    /**
     * One list row: currentLevel is read from the item at rebuild, and desiredLevel is the mutable
     * target, where 0 means none chosen.
     */
    static class ClientEntry {
        final Holder<Enchantment> enchantment;
        final int currentLevel, maxLevel, anvilCost;
        int desiredLevel;
        ClientEntry(Holder<Enchantment> ench, int cur, int desired, int max, int anvil) {
            this.enchantment = ench; this.currentLevel = cur;
            this.desiredLevel = desired; this.maxLevel = max; this.anvilCost = anvil;
        }
    }
}
