/*
 * Offers completions for the plug-in's command: subcommand names for the first argument, and for
 * the second, every enchantment key after block or the plug-in's blocked list after unblock. Any
 * other position gets an empty list.
 */
package com.lornevia;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;

/** Completes LorneViaCommand's subcommands, and the enchantment keys that block and unblock take. */
public class LorneViaTabCompleter implements TabCompleter {

    private static final List<String> SUBCOMMANDS = List.of("block", "unblock", "list", "reload", "enable", "disable");

    private final LorneViaPlugin plugin;

    public LorneViaTabCompleter(LorneViaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        Stream<String> options = args.length == 1 ? SUBCOMMANDS.stream() : Stream.empty();
        if (args.length == 2 && args[0].equalsIgnoreCase("block")) {
            options = Arrays.stream(Enchantment.values()).map(e -> e.getKey().toString().toLowerCase());
        } else if (args.length == 2 && args[0].equalsIgnoreCase("unblock")) {
            options = plugin.getBlockedEnchantments().stream();
        }
        // Only the typed word is lowercased, so options must already be lowercase to match; for
        // example BL becomes bl and keeps only block.
        String typed = args[args.length - 1].toLowerCase();
        return options.filter(option -> option.startsWith(typed)).toList();
    }
}
