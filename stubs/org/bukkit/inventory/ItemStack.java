// Stand-in server API.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.*;

/** An item; its meta is handed out as a copy. */
public class ItemStack {

    private final Material type;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);
    private Map<Enchantment, Integer> stored = new EnumMap<>(Enchantment.class);

    public ItemStack(Material type) { this.type = type; }
    public Material getType() { return type; }
    public Map<Enchantment, Integer> getEnchantments() { return new EnumMap<>(enchantments); }
    public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    public void removeEnchantment(Enchantment enchantment) { enchantments.remove(enchantment); }

    public ItemMeta getItemMeta() { return type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta(stored) : new ItemMeta(); }

    public void setItemMeta(ItemMeta meta) {
        // Takes only stored enchants; Bukkit applies the whole meta.
        if (meta instanceof EnchantmentStorageMeta book) stored = book.getStoredEnchants();
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.enchantments.putAll(enchantments);
        // Shares the stored map; Bukkit's clone copies the meta.
        copy.stored = stored;
        return copy;
    }
}
