// Stand-in for the game's start: a world, a player and the client, played by actions typed one a line (see
// the README). After each action comes a tick: the open menu is checked and synced, and the client draws.
package net.minecraft.client.main;

import java.io.*;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.regex.*;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.WritableBookContent;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Unlike the game's Main, whose static main method parses launch options and starts the client,
 * this class has no main method; run plays the actions it reads and prints each result to the
 * given stream.
 */
public class Main {
    private static final Pattern WORD = Pattern.compile("[^\\s\"]*\"[^\"]*\"|\\S+");

    private final ServerLevel level = new ServerLevel();
    private final Player player = new Player();
    private final Minecraft client = new Minecraft(this.player);
    private final PrintStream out;
    private int mouseX, mouseY;

    private Main(PrintStream out) { this.out = out; }

    public static void run(BufferedReader in, PrintStream out) throws IOException {
        Main game = new Main(out);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            List<String> words = WORD.matcher(line).results().map(MatchResult::group).toList();
            if (words.isEmpty()) continue;
            try {
                game.out.println(game.act(words));
                game.tick();
            } catch (RuntimeException | IOException e) {
                out.println("cannot do \"" + line.trim() + "\": " + e.getMessage());
            }
        }
    }

    private String act(List<String> w) throws IOException {
        AbstractContainerMenu menu = this.player.containerMenu;
        if (menu == null && w.getFirst().matches("put|take|shift|button|close")) throw new IllegalStateException("no menu is open");
        if (this.client.screen == null && w.getFirst().matches("click|drag|release|scroll")) throw new IllegalStateException("no screen is open");
        switch (w.getFirst()) {
            case "setblock" -> this.level.setBlockAndUpdate(pos(w, 1), Blocks.byName(w.get(4)).defaultBlockState());
            case "structure" -> this.level.placeStructure(Identifier.parse(w.get(1)), new BlockPos(number(w, 2), 64, number(w, 3)));
            case "xp" -> this.player.experienceLevel = number(w, 1);
            case "creative" -> this.player.getAbilities().instabuild = Objects.requireNonNull(Map.of("on", true, "off", false).get(w.get(1)), "on or off");
            case "use" -> {
                var result = this.level.getBlockState(pos(w, 1)).useWithoutItem(this.level, this.player, new BlockHitResult(pos(w, 1)));
                return result + (this.player.containerMenu == null ? "" : ", open: " + this.client.menuTitle.getString());
            }
            case "put" -> {
                Slot slot = menu.getSlot(number(w, 1));
                ItemStack stack = stack(w);
                if (!slot.mayPlace(stack)) return "slot " + slot.index + " refuses " + stack.getItem();
                if (slot.hasItem()) this.player.getInventory().placeItemBackInInventory(slot.getItem());
                slot.setByPlayer(stack.copyWithCount(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                return "slot " + slot.index + ": " + describe(slot.getItem());
            }
            case "take" -> {
                Slot slot = menu.getSlot(number(w, 1));
                ItemStack taken = slot.remove(slot.getItem().getCount());
                if (taken.isEmpty()) return "slot " + slot.index + " is empty";
                slot.onTake(this.player, taken);
                String text = "took " + describe(taken);
                this.player.getInventory().placeItemBackInInventory(taken);
                return text;
            }
            case "shift" -> {
                ItemStack moved = menu.quickMoveStack(this.player, number(w, 1));
                return moved.isEmpty() ? "nothing moved" : "moved " + describe(moved);
            }
            case "button" -> this.client.gameMode.handleInventoryButtonClick(this.client.player.containerMenu.containerId, number(w, 1));
            case "click", "drag", "release", "scroll" -> {
                int x = number(w, 1), y = number(w, 2);
                MouseButtonEvent event = new MouseButtonEvent(x, y);
                boolean taken = switch (w.getFirst()) {
                    case "click" -> this.client.screen.mouseClicked(event, false);
                    case "drag" -> this.client.screen.mouseDragged(event, x - this.mouseX, y - this.mouseY);
                    case "release" -> this.client.screen.mouseReleased(event);
                    default -> this.client.screen.mouseScrolled(x, y, 0, number(w, 3));
                };
                this.mouseX = x;
                this.mouseY = y;
                return taken ? "taken" : "not taken";
            }
            case "show" -> {
                return show(menu);
            }
            case "screenshot" -> ImageIO.write(this.client.render(this.mouseX, this.mouseY), "png", new File(w.get(1)));
            case "close" -> this.player.closeContainer();
            default -> throw new IllegalArgumentException("no such action");
        }
        return "ok";
    }

    private void tick() {
        AbstractContainerMenu menu = this.player.containerMenu;
        if (menu != null && !menu.stillValid(this.player)) {
            this.player.closeContainer();
            this.out.println("the menu closed: its block is gone");
        } else if (menu != null) {
            menu.broadcastChanges();
        }
        this.client.player.experienceLevel = this.player.experienceLevel;
        this.client.player.getAbilities().instabuild = this.player.getAbilities().instabuild;
        if (this.client.screen != null) this.client.render(this.mouseX, this.mouseY);
    }

    private String show(AbstractContainerMenu menu) {
        StringBuilder text = new StringBuilder(menu == null ? "no menu open; inventory:" : "menu " + this.client.menuTitle.getString());
        BiConsumer<Integer, ItemStack> line = (i, stack) -> {
            if (!stack.isEmpty()) text.append("\n  slot ").append(i).append(": ").append(describe(stack));
        };
        if (menu == null) {
            for (int i = 0; i < 36; i++) line.accept(i, this.player.getInventory().getItem(i));
        } else {
            menu.slots.forEach(slot -> line.accept(slot.index, slot.getItem()));
            text.append("\n  data ").append(Arrays.toString(menu.getDataValues()));
        }
        return text.append("\nlevel ").append(this.player.experienceLevel).toString();
    }

    private static String describe(ItemStack stack) {
        StringBuilder text = new StringBuilder(stack.getItem() + " x" + stack.getCount());
        if (stack.get(DataComponents.CUSTOM_NAME) != null) text.append(" \"").append(stack.get(DataComponents.CUSTOM_NAME).getString()).append('"');
        if (stack.isDamageableItem()) text.append(" damage=").append(stack.getDamageValue());
        stack.getEnchantments().levels().forEach((enchantment, level) -> text.append(' ').append(enchantment.key().path()).append('=').append(level));
        BlockPos target = stack.get(DataComponents.MAP_DECORATIONS);
        if (target != null) text.append(" target=").append(target.getX()).append(',').append(target.getZ());
        return text.toString();
    }

    /** put SLOT ITEM [COUNT] [damage=N] [ENCHANTMENT=LEVEL ...] [page="TEXT"] */
    private static ItemStack stack(List<String> w) {
        boolean counted = w.size() > 3 && w.get(3).matches("\\d+");
        ItemStack stack = new ItemStack(Objects.requireNonNull(BuiltInRegistries.ITEM.get(Identifier.withDefaultNamespace(w.get(2))), "no such item").value(), counted ? number(w, 3) : 1);
        for (String word : w.subList(counted ? 4 : 3, w.size())) {
            String key = word.substring(0, word.indexOf('=')), value = word.substring(word.indexOf('=') + 1);
            if (key.equals("damage")) stack.setDamageValue(Integer.parseInt(value));
            else if (key.equals("page")) stack.set(DataComponents.WRITABLE_BOOK_CONTENT, new WritableBookContent(List.of(new Filterable<>(value.replace("\"", "")))));
            else stack.enchant(Objects.requireNonNull(Enchantments.REGISTRY.get(Identifier.withDefaultNamespace(key)), "no such enchantment"), Integer.parseInt(value));
        }
        return stack;
    }

    private static int number(List<String> words, int index) { return Integer.parseInt(words.get(index)); }
    private static BlockPos pos(List<String> w, int i) { return new BlockPos(number(w, i), number(w, i + 1), number(w, i + 2)); }
}
