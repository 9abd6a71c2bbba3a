// Stand-in server API.
package org.bukkit.inventory;

import java.util.List;

public class Merchant {

    private List<MerchantRecipe> recipes = List.of();

    public List<MerchantRecipe> getRecipes() { return recipes; }
    /**
     * Keeps the caller's list itself, whereas Bukkit copies the trades.
     */
    public void setRecipes(List<MerchantRecipe> recipes) { this.recipes = recipes; }
}
