// Stand-in server API.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }
    public ItemStack[] getContents() { return slots.clone(); }
    public ItemStack getItem(int index) { return slots[index]; }
    public void setItem(int index, ItemStack item) { slots[index] = item; }
}
