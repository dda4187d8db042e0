// Stand-in for Minecraft's WritableBookContent.
package net.minecraft.world.item.component;

import java.util.*;

import net.minecraft.server.network.*;

public record WritableBookContent(List<Filterable<String>> pages) {
}
