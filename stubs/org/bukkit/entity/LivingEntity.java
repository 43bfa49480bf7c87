// Server stand-in.
package org.bukkit.entity;

import org.bukkit.attribute.*;

public interface LivingEntity extends Entity {
    AttributeInstance getAttribute(Attribute attribute);
}
