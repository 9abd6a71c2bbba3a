/*
 * Plugin entry point that holds the blocked-enchantment set and the blocking switch, loads both
 * from config.yml, and registers the join and inventory listeners and the command. Each mutator
 * writes its new value back to the config and saves it, so changes made by command survive a
 * restart. A reload discards the in-memory state and rereads the file.
 */
package com.lornevia;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LorneViaPlugin extends JavaPlugin {

    private final Set<String> blockedEnchantments = new HashSet<>();
    private boolean blockingEnabled;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        loadConfigValues();

        Bukkit.getPluginManager().registerEvents(new JoinListener(this), this);
        Bukkit.getPluginManager().registerEvents(new InventoryListener(this), this);

        getCommand("lornevia").setExecutor(new LorneViaCommand(this));
        getCommand("lornevia").setTabCompleter(new LorneViaTabCompleter(this));
        // Twenty ticks after enabling, the inventories of players already online are scanned,
        // since those players raised no join event.
        Bukkit.getScheduler().runTaskLater(this, () -> {
            if (!isBlockingEnabled()) return;
            Bukkit.getOnlinePlayers().forEach(p -> EnchantUtils.scanAndReplace(p.getInventory(), this));
        }, 20L);
    }

    @Override
    public void onDisable() {
    }

    public void reloadPluginConfig() {
        reloadConfig();
        loadConfigValues();
    }

    private void loadConfigValues() {
        FileConfiguration config = getConfig();
        // Clearing first means entries removed from the file stop being blocked after a reload.
        // Keys are lowercased to match isEnchantmentBlocked, and a missing blocking-enabled
        // setting counts as true.
        blockedEnchantments.clear();
        config.getStringList("blocked-enchantments").forEach(e -> blockedEnchantments.add(e.toLowerCase()));
        blockingEnabled = config.getBoolean("blocking-enabled", true);
    }

    public boolean isBlockingEnabled() {
        return blockingEnabled;
    }

    public void setBlockingEnabled(boolean enabled) {
        this.blockingEnabled = enabled;
        getConfig().set("blocking-enabled", enabled);
        saveConfig();
    }

    public boolean isEnchantmentBlocked(String enchantmentKey) {
        return blockedEnchantments.contains(enchantmentKey.toLowerCase());
    }

    public void blockEnchantment(String enchantmentKey) {
        blockedEnchantments.add(enchantmentKey.toLowerCase());
        // The whole set is written back as a list, in no fixed order.
        getConfig().set("blocked-enchantments", blockedEnchantments.stream().toList());
        saveConfig();
    }

    public void unblockEnchantment(String enchantmentKey) {
        blockedEnchantments.remove(enchantmentKey.toLowerCase());
        getConfig().set("blocked-enchantments", blockedEnchantments.stream().toList());
        saveConfig();
    }

    public Set<String> getBlockedEnchantments() {
        return blockedEnchantments;
    }
}
