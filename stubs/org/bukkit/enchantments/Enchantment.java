// Stand-in server API.
package org.bukkit.enchantments;

public enum Enchantment {
    MENDING, UNBREAKING, SHARPNESS, EFFICIENCY, FORTUNE, SILK_TOUCH, PROTECTION, INFINITY;

    /**
     * Bukkit returns a NamespacedKey.
     */
    public String getKey() {
        return "minecraft:" + name().toLowerCase();
    }
}
