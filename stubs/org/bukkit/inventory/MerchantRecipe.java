// Stand-in server API.
package org.bukkit.inventory;

import java.util.List;

public class MerchantRecipe {

    private final ItemStack result;
    private final int maxUses;
    private List<ItemStack> ingredients;
    private boolean experienceReward;
    private int villagerExperience;
    private float priceMultiplier;

    public MerchantRecipe(ItemStack result, int maxUses) {
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemStack getResult() { return result; }
    public int getMaxUses() { return maxUses; }
    public List<ItemStack> getIngredients() { return ingredients; }
    public void setIngredients(List<ItemStack> ingredients) { this.ingredients = ingredients; }
    public boolean hasExperienceReward() { return experienceReward; }
    public void setExperienceReward(boolean experienceReward) { this.experienceReward = experienceReward; }
    public int getVillagerExperience() { return villagerExperience; }
    public void setVillagerExperience(int villagerExperience) { this.villagerExperience = villagerExperience; }
    public float getPriceMultiplier() { return priceMultiplier; }
    public void setPriceMultiplier(float priceMultiplier) { this.priceMultiplier = priceMultiplier; }
}
