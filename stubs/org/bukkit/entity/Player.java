// Server stand-in.
package org.bukkit.entity;

import net.kyori.adventure.audience.*;

public interface Player extends Audience {
    boolean isOp();
}
