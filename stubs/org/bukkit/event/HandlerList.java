// Server stand-in.
package org.bukkit.event;

import java.util.*;

public class HandlerList {
    public static final List<Listener> LISTENERS = new ArrayList<>();

    public static void unregisterAll() { LISTENERS.clear(); }
}
