// Stand-in for Minecraft 1.20.1's DoubleTag: one double value.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    final double value;

    public DoubleTag(double value) {
        this.value = value;
    }

    @Override
    long longValue() {
        return (long) Math.floor(value);
    }

    @Override
    double doubleValue() {
        return value;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public byte m_7060_() {
        return TAG_DOUBLE;
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
