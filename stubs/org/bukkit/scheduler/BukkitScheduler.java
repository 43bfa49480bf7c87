// Server stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.*;

public interface BukkitScheduler {
    void cancelTasks(Plugin plugin);
}
