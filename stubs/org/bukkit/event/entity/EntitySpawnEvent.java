// Server stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public record EntitySpawnEvent(Entity getEntity) {
}
