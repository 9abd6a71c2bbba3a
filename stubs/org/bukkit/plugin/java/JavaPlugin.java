// Stand-in server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** A plug-in described by its plugin.yml, kept in plugins/<its name>. */
public class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();
    private final String name;
    private final Path configFile;
    private FileConfiguration config;

    public JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        name = (String) description.get("name");
        configFile = Path.of("plugins", name, "config.yml");
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((command, keys) -> commands.put(command, new Command(keys.get("usage"))));
    }

    public void onEnable() { }
    public void onDisable() { }
    public Logger getLogger() { return Logger.getLogger(name); }
    public Command getCommand(String name) { return commands.get(name); }

    /** Copies the jar's config.yml into the plug-in's folder, unless one is there. */
    public void saveDefaultConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            if (Files.notExists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Throws on a missing file and sets no defaults; Bukkit loads it empty, with the jar's
     * config.yml as defaults.
     */
    public void reloadConfig() { config = new FileConfiguration(configFile); }
    public void saveConfig() { config.save(configFile); }
}
