// Stand-in server API.
package org.bukkit.command;

import java.util.List;

public class Command {

    private final String usage;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String usage) { this.usage = usage; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }

    /** Sends the usage when the executor returns false. */
    public void execute(CommandSender sender, String label, String[] args) {
        // No permission or enabled-plugin check, unlike Bukkit's PluginCommand.
        if (!executor.onCommand(sender, this, label, args)) sender.sendMessage(usage.replace("<command>", label));
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return tabCompleter.onTabComplete(sender, this, alias, args);
    }
}
