// Stand-in server API.
package org.bukkit.inventory.meta;

public class ItemMeta {
}
