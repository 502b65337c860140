// Stand-in for Minecraft 1.20.1's NumericTag: the common base of the number tags, read by CompoundTag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    abstract long longValue();

    abstract double doubleValue();
}
