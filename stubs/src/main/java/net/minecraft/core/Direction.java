// Stand-in for Minecraft 1.20.1's Direction: the six block sides.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
