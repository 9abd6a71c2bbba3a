// Stand-in server API.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {

    private final Map<Enchantment, Integer> stored;

    public EnchantmentStorageMeta(Map<Enchantment, Integer> stored) { this.stored = new EnumMap<>(stored); }
    public Map<Enchantment, Integer> getStoredEnchants() { return new EnumMap<>(stored); }
    /**
     * Ignores the flag; Bukkit enforces level limits unless it is true.
     */
    public void addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        stored.put(enchantment, level);
    }
    public void removeStoredEnchant(Enchantment enchantment) { stored.remove(enchantment); }
}
