/*
 * Handles the lornevia command by its first argument. block and unblock change the blocked set,
 * list prints it, reload rereads the config, and enable and disable toggle blocking. The plugin
 * saves the block, unblock, enable and disable changes to its config.
 */
package com.lornevia;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class LorneViaCommand implements CommandExecutor {

    private final LorneViaPlugin plugin;

    public LorneViaCommand(LorneViaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false, as for a missing argument or an unknown subcommand, makes Bukkit send
        // the command's usage message.
        if (args.length < 1) return false;

        String sub = args[0].toLowerCase();

        switch (sub) {
            case "block":
                if (args.length < 2) return false;
                // The plugin stores the key lowercase, but the reply echoes it as typed; the key
                // is not checked against existing enchantments.
                plugin.blockEnchantment(args[1]);
                sender.sendMessage("Blocked enchantment: " + args[1]);
                break;

            case "unblock":
                if (args.length < 2) return false;
                plugin.unblockEnchantment(args[1]);
                sender.sendMessage("Unblocked enchantment: " + args[1]);
                break;

            case "list":
                sender.sendMessage("Blocked Enchantments:");
                for (String e : plugin.getBlockedEnchantments()) {
                    sender.sendMessage("- " + e);
                }
                break;

            case "reload":
                plugin.reloadPluginConfig();
                sender.sendMessage("LorneVia config reloaded.");
                break;

            case "enable":
                plugin.setBlockingEnabled(true);
                sender.sendMessage("Enchantment blocking enabled.");
                break;

            case "disable":
                plugin.setBlockingEnabled(false);
                sender.sendMessage("Enchantment blocking disabled.");
                break;

            default:
                return false;
        }

        return true;
    }
}
