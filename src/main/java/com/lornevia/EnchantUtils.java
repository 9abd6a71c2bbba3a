/*
 * Replaces blocked enchantments on every item in an inventory with a randomly chosen enchantment
 * that is not blocked. It covers both enchantments applied to the item and those stored in
 * book-style meta. scanAndReplace rebuilds each item's enchantment map: unblocked entries keep
 * their levels, and blocked ones are swapped using getRandomValidEnchantment. It writes the map
 * back only when something was blocked. Keys are compared as lowercase namespace:key text such as
 * minecraft:mending against the plugin's blocked set.
 */
package com.lornevia;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class EnchantUtils {

    public static void scanAndReplace(Inventory inventory, LorneViaPlugin plugin) {
        for (ItemStack item : inventory.getContents()) {
            if (item == null) continue;

            boolean changed = false;

            Map<Enchantment, Integer> currentEnchants = item.getEnchantments();
            Map<Enchantment, Integer> toAdd = new HashMap<>();

            // Each entry lands in toAdd at its original level; a blocked one is swapped for a
            // random allowed enchantment, or dropped if none exists. If two blocked entries draw
            // the same replacement, the map keeps only one of them.
            for (Enchantment ench : currentEnchants.keySet()) {
                String key = ench.getKey().toString().toLowerCase();
                if (plugin.isEnchantmentBlocked(key)) {
                    changed = true;
                    int level = currentEnchants.get(ench);
                    Enchantment replacement = getRandomValidEnchantment(plugin, ench);
                    if (replacement != null) {
                        toAdd.put(replacement, level);
                    }
                } else {
                    toAdd.put(ench, currentEnchants.get(ench));
                }
            }

            if (changed) {
                // Existing enchantments are cleared before the rebuilt map is applied, so the item
                // ends with exactly the contents of toAdd.
                item.getEnchantments().keySet().forEach(item::removeEnchantment);
                // Replacements are random and may not fit this item type or level range
                toAdd.forEach(item::addUnsafeEnchantment);
                plugin.getLogger().info("Blocked enchantment replaced in item: " + item.getType());
            }

            // Stored enchantments live in the meta rather than on the item, so they need their own
            // pass, and changes to the meta copy take effect only through setItemMeta.
            if (item.getItemMeta() instanceof EnchantmentStorageMeta meta) {
                Map<Enchantment, Integer> stored = meta.getStoredEnchants();
                boolean metaChanged = false;
                Map<Enchantment, Integer> newStored = new HashMap<>();

                for (Map.Entry<Enchantment, Integer> entry : stored.entrySet()) {
                    String key = entry.getKey().getKey().toString().toLowerCase();
                    if (plugin.isEnchantmentBlocked(key)) {
                        metaChanged = true;
                        Enchantment replacement = getRandomValidEnchantment(plugin, entry.getKey());
                        if (replacement != null) {
                            newStored.put(replacement, entry.getValue());
                        }
                    } else {
                        newStored.put(entry.getKey(), entry.getValue());
                    }
                }

                if (metaChanged) {
                    stored.keySet().forEach(meta::removeStoredEnchant);
                    // The true argument lets levels outside the normal range be stored unchanged.
                    newStored.forEach((ench, lvl) -> meta.addStoredEnchant(ench, lvl, true));
                    item.setItemMeta(meta);
                    plugin.getLogger().info("Blocked stored enchantment replaced in book: " + item.getType());
                }
            }
        }
    }

    private static Enchantment getRandomValidEnchantment(LorneViaPlugin plugin, Enchantment toAvoid) {
        // Candidates are all registered enchantments that are neither blocked nor the one being
        // replaced; an empty pool yields null, and the callers then drop the enchantment.
        List<Enchantment> valid = Arrays.stream(Enchantment.values())
                .filter(e -> !plugin.isEnchantmentBlocked(e.getKey().toString().toLowerCase()))
                .filter(e -> !e.equals(toAvoid))
                .collect(Collectors.toList());

        if (valid.isEmpty()) return null;
        return valid.get(new Random().nextInt(valid.size()));
    }
}
