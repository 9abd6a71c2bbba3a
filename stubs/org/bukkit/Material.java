// Stand-in server API.
package org.bukkit;

public enum Material {
    BOW, ENCHANTED_BOOK, EMERALD
}
