// Stand-in for Minecraft's ResultContainer.
package net.minecraft.world.inventory;

import net.minecraft.world.*;

public class ResultContainer extends SimpleContainer {
    public ResultContainer() {
        super(1);
    }
}
