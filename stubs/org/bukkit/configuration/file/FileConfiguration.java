// Server stand-in.
package org.bukkit.configuration.file;

import java.util.*;
import org.bukkit.configuration.*;

public abstract class FileConfiguration implements ConfigurationSection {
    final Map<String, Object> values;

    FileConfiguration(Map<String, Object> values) { this.values = values == null ? new LinkedHashMap<>() : values; }

    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof Map map ? new YamlConfiguration(map) : null;
    }

    public boolean contains(String path) { return values.containsKey(path); }
    /**
     * Ignores deep, unlike Bukkit, which also lists nested keys when it is true.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }
    public double getDouble(String path) { return getDouble(path, 0); }

    public double getDouble(String path, double def) {
        return values.get(path) instanceof Number number ? number.doubleValue() : def;
    }
}
