// Stand-in for Minecraft 1.20.1's LongTag: one long value.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    final long value;

    public LongTag(long value) {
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
        return TAG_LONG;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
