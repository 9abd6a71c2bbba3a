// Stand-in server API.
package org.bukkit;

public enum Material {
    DIAMOND_SWORD, BOW, ENCHANTED_BOOK, EMERALD
}
