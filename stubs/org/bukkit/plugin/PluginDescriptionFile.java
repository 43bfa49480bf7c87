// Server stand-in.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public final class PluginDescriptionFile {
    private final Map<String, Object> yml;

    /**
     * Checks nothing; Bukkit rejects a plugin.yml lacking name, version or main.
     */
    public PluginDescriptionFile(InputStream stream) { yml = new Yaml().load(stream); }
    public String getName() { return (String) yml.get("name"); }
    public String getVersion() { return String.valueOf(yml.get("version")); }
    public List<String> getAuthors() { return (List<String>) yml.get("authors"); }
    public Map<String, Object> getCommands() { return (Map<String, Object>) yml.get("commands"); }
}
