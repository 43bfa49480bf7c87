// Server stand-in.
package org.bukkit.plugin;

import java.io.*;

public interface Plugin {
    File getDataFolder();
    PluginDescriptionFile getDescription();
    boolean isEnabled();
}
