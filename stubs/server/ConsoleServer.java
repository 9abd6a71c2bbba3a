// Stand-in console server: loads the plug-in from plugin.yml as a server does, and runs typed lines.
package server;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

    private static final CommandSender console = new CommandSender();
    private static JavaPlugin plugin;

    /** Loads the plug-in, then runs typed lines on the main thread until stop. */
    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = "reload"; line != null && !line.equals("stop"); line = in.readLine()) {
            String typed = line;
            Bukkit.getScheduler().runTaskLater(null, () -> {
                try {
                    run(typed);
                } catch (Exception e) {
                    System.out.println("Error: " + e);
                }
            }, 0).get();
        }
        System.exit(0);
    }

    /** Runs one typed line, printing what came of it. */
    public static void run(String line) throws Exception {
        String[] words = line.split(" ", -1);
        switch (words[0]) {
            case "tab" -> System.out.println(plugin.getCommand(words[1])
                    .tabComplete(console, words[1], Arrays.copyOfRange(words, 2, words.length)));
            case "join" -> {
                Player player = new Player(words[1], new Inventory(36));
                Bukkit.getOnlinePlayers().add(player);
                open(player.getInventory(), words, 2, new PlayerJoinEvent(player));
            }
            case "inv" -> open(Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(words[1]))
                    .findFirst().orElseThrow().getInventory(), words, 2, null);
            case "open" -> {
                Inventory chest = Bukkit.createInventory(null, 27);
                open(chest, words, 1, new InventoryOpenEvent(chest));
            }
            case "trade" -> {
                Merchant villager = new Merchant();
                villager.setRecipes(Arrays.stream(words).skip(1).map(text -> {
                    MerchantRecipe recipe = new MerchantRecipe(item(text), 12);
                    recipe.setUses(12);
                    recipe.setIngredients(List.of(new ItemStack(Material.EMERALD)));
                    recipe.setExperienceReward(true);
                    recipe.setVillagerExperience(5);
                    recipe.setPriceMultiplier(0.05f);
                    recipe.setDemand(3);
                    recipe.setSpecialPrice(-2);
                    return recipe;
                }).toList());
                Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(new MerchantInventory(villager)));
                for (MerchantRecipe r : villager.getRecipes()) {
                    System.out.printf("%s for %s, uses %d/%d, xp reward %s, villager xp %d, price x%s, demand %d, special"
                            + " price %d%n", describe(r.getResult()), describe(r.getIngredients().get(0)), r.getUses(),
                            r.getMaxUses(), r.hasExperienceReward(), r.getVillagerExperience(), r.getPriceMultiplier(),
                            r.getDemand(), r.getSpecialPrice());
                }
            }
            case "reload" -> {
                if (plugin != null) Bukkit.getPluginManager().disablePlugin(plugin);
                Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
                plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
                plugin.onEnable();
            }
            // An unknown command fails here on a null command, where a server would reply that the
            // command is unknown.
            default -> plugin.getCommand(words[0]).execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private static void open(Inventory inventory, String[] words, int first, Object event) throws Exception {
        for (int i = first; i < words.length; i++) inventory.setItem(i - first, item(words[i]));
        if (event != null) Bukkit.getPluginManager().callEvent(event);
        for (ItemStack item : inventory.getContents()) {
            if (item != null) System.out.println("  " + describe(item));
        }
    }

    /** Reads material[,enchantment=level...]; a book's enchantments are stored ones. */
    private static ItemStack item(String text) {
        String[] parts = text.split("[,=]");
        ItemStack item = new ItemStack(Material.valueOf(parts[0].toUpperCase()));
        var meta = item.getItemMeta();
        for (int i = 1; i < parts.length; i += 2) {
            Enchantment enchantment = Enchantment.valueOf(parts[i].toUpperCase());
            int level = Integer.parseInt(parts[i + 1]);
            if (meta instanceof EnchantmentStorageMeta book) book.addStoredEnchant(enchantment, level, true);
            else item.addUnsafeEnchantment(enchantment, level);
        }
        item.setItemMeta(meta);
        return item;
    }

    /** The material with its enchantments, stored ones marked as such. */
    private static String describe(ItemStack item) {
        String text = item.getType() + " " + item.getEnchantments();
        return item.getItemMeta() instanceof EnchantmentStorageMeta book ? text + " stored " + book.getStoredEnchants() : text;
    }
}
