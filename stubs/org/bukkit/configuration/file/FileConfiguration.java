// Stand-in server API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(Path file) {
        try {
            Map<String, Object> loaded = new Yaml().load(Files.readString(file));
            if (loaded != null) values.putAll(loaded);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Casts the raw YAML list, unlike Bukkit, which turns each element into a string.
     */
    public List<String> getStringList(String key) { return (List<String>) values.getOrDefault(key, List.of()); }
    public boolean getBoolean(String key, boolean def) { return values.get(key) instanceof Boolean b ? b : def; }
    public void set(String key, Object value) { values.put(key, value); }

    public void save(Path file) {
        try {
            Files.writeString(file, new Yaml().dump(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
