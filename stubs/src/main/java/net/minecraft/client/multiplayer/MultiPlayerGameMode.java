// Stand-in for Minecraft's MultiPlayerGameMode: button clicks go to the server's menu.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.*;

public class MultiPlayerGameMode {
    private final Player serverPlayer;

    public MultiPlayerGameMode(Player serverPlayer) { this.serverPlayer = serverPlayer; }

    /**
     * Calls the server's menu directly, where the game sends a packet to the server instead.
     */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        var menu = this.serverPlayer.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.clickMenuButton(this.serverPlayer, buttonId)) {
            menu.broadcastChanges();
        }
    }
}
