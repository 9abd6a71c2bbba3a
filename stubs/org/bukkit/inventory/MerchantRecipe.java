// Stand-in server API.
package org.bukkit.inventory;

import java.util.List;

public class MerchantRecipe {

    private final ItemStack result;
    private final int maxUses;
    private int uses, demand, specialPrice;
    /**
     * Null until set; Bukkit starts with an empty list.
     */
    private List<ItemStack> ingredients;
    private boolean experienceReward;
    private int villagerExperience;
    private float priceMultiplier;

    public MerchantRecipe(ItemStack result, int maxUses) {
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemStack getResult() { return result; }
    public int getUses() { return uses; }
    public void setUses(int uses) { this.uses = uses; }
    public int getMaxUses() { return maxUses; }
    public List<ItemStack> getIngredients() { return ingredients; }
    /**
     * Keeps the list as given; Bukkit copies and clones it, allowing at most two.
     */
    public void setIngredients(List<ItemStack> ingredients) { this.ingredients = ingredients; }
    public boolean hasExperienceReward() { return experienceReward; }
    public void setExperienceReward(boolean experienceReward) { this.experienceReward = experienceReward; }
    public int getVillagerExperience() { return villagerExperience; }
    public void setVillagerExperience(int villagerExperience) { this.villagerExperience = villagerExperience; }
    public float getPriceMultiplier() { return priceMultiplier; }
    public void setPriceMultiplier(float priceMultiplier) { this.priceMultiplier = priceMultiplier; }
    public int getDemand() { return demand; }
    public void setDemand(int demand) { this.demand = demand; }
    public int getSpecialPrice() { return specialPrice; }
    public void setSpecialPrice(int specialPrice) { this.specialPrice = specialPrice; }
}
