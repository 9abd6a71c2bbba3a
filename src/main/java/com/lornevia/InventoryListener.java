/*
 * Sanitizes inventories as they are opened, but only while blocking is enabled. The opened
 * inventory's items pass through EnchantUtils. For merchant screens, every trade result is also
 * sanitized, and the merchant's trade list is rebuilt from the cleaned results.
 */
package com.lornevia;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Merchant;
import org.bukkit.inventory.MerchantInventory;
import org.bukkit.inventory.MerchantRecipe;

public class InventoryListener implements Listener {

    private final LorneViaPlugin plugin;

    public InventoryListener(LorneViaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
        if (!plugin.isBlockingEnabled()) return;

        Inventory inventory = event.getInventory();

        EnchantUtils.scanAndReplace(inventory, plugin);

        // Merchant trade results are handled in a pass separate from the inventory's slots.
        if (inventory instanceof MerchantInventory merchantInventory) {
            Merchant merchant = merchantInventory.getMerchant();
            List<MerchantRecipe> updatedRecipes = new ArrayList<>();

            for (MerchantRecipe recipe : merchant.getRecipes()) {
                ItemStack result = recipe.getResult();

                // scanAndReplace works on an Inventory, so each result is put in slot 0 of a
                // throwaway 9-slot inventory with no holder and read back after the scan.
                Inventory tempInventory = Bukkit.createInventory(null, 9);
                tempInventory.setItem(0, result);

                EnchantUtils.scanAndReplace(tempInventory, plugin);

                ItemStack sanitized = tempInventory.getItem(0);
                // A recipe goes into the new list only when slot 0 still holds an item after the
                // scan; a fresh recipe is built around the sanitized result.
                if (sanitized != null) {
                    // Carries over uses, max uses, ingredients, reward flag, villager experience,
                    // price multiplier, demand and special price.
                    MerchantRecipe updatedRecipe = new MerchantRecipe(sanitized, recipe.getMaxUses());
                    updatedRecipe.setUses(recipe.getUses());
                    updatedRecipe.setIngredients(recipe.getIngredients());
                    updatedRecipe.setExperienceReward(recipe.hasExperienceReward());
                    updatedRecipe.setVillagerExperience(recipe.getVillagerExperience());
                    updatedRecipe.setPriceMultiplier(recipe.getPriceMultiplier());
                    updatedRecipe.setDemand(recipe.getDemand());
                    updatedRecipe.setSpecialPrice(recipe.getSpecialPrice());
                    updatedRecipes.add(updatedRecipe);
                }
            }

            // The whole trade list is replaced at once, in the original order, with every recipe
            // rebuilt even when nothing in it was blocked.
            merchant.setRecipes(updatedRecipes);
        }
    }
}
