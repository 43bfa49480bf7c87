// Server stand-in.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
    private final YamlConfiguration config;

    YamlConfigurationOptions(YamlConfiguration config) { this.config = config; }

    public YamlConfigurationOptions header(String header) {
        config.header = header.replaceAll("(?m)^", "# ") + "\n";
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean copyDefaults) {
        // Copies defaults immediately; Bukkit only records the flag.
        if (copyDefaults)
            config.defaults.forEach(config.values::putIfAbsent);
        return this;
    }
}
