// Stand-in server API.
package org.bukkit.inventory;

/** setItem stores a copy of the item; getContents hands out the stored items. */
public class Inventory {

    private final ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }
    public ItemStack[] getContents() { return slots; }
    public ItemStack getItem(int index) { return slots[index]; }
    public void setItem(int index, ItemStack item) { slots[index] = item.clone(); }
}
