// Server stand-in.
package org.bukkit.plugin;

import java.lang.reflect.*;
import org.bukkit.event.*;

public interface PluginManager {
    default void registerEvents(Listener listener, Plugin plugin) { HandlerList.LISTENERS.put(listener, plugin); }

    /**
     * Ignores priorities and lets handler exceptions escape, unlike Bukkit, which logs them.
     */
    default void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : HandlerList.LISTENERS.keySet())
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }
}
