// Stand-in server API.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public record Player(String getName, Inventory getInventory) {
}
