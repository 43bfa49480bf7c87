// Server stand-in.
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
    ConfigurationSection getConfigurationSection(String path);
    boolean contains(String path);
    Set<String> getKeys(boolean deep);
    double getDouble(String path);
    double getDouble(String path, double def);
}
