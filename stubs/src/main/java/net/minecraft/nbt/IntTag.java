// Stand-in for Minecraft 1.20.1's IntTag: one int value.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    final int value;

    public IntTag(int value) {
        this.value = value;
    }

    @Override
    long longValue() {
        return value;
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
        return TAG_INT;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
