// Server stand-in.
package org.bukkit.event;

import java.util.*;
import org.bukkit.plugin.*;

public class HandlerList {
    public static final Map<Listener, Plugin> LISTENERS = new LinkedHashMap<>();

    public static void unregisterAll(Plugin plugin) { LISTENERS.values().removeIf(plugin::equals); }
}
