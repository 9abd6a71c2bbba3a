/*
 * Sanitizes a joining player's inventory through EnchantUtils, and does nothing while blocking is
 * switched off.
 */
package com.lornevia;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    private final LorneViaPlugin plugin;

    public JoinListener(LorneViaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!plugin.isBlockingEnabled()) return;

        EnchantUtils.scanAndReplace(event.getPlayer().getInventory(), plugin);
    }
}
