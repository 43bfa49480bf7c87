// Server stand-in.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_SCALE
}
