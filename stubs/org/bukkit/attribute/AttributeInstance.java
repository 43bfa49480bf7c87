// Server stand-in.
package org.bukkit.attribute;

public interface AttributeInstance {
    void setBaseValue(double value);
}
