// Stand-in server API.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final Collection<Player> onlinePlayers = new ArrayList<>();

    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    /**
     * Mutable here; Bukkit returns an unmodifiable view.
     */
    public static Collection<Player> getOnlinePlayers() { return onlinePlayers; }
    public static Inventory createInventory(Object owner, int size) { return new Inventory(size); }
}
