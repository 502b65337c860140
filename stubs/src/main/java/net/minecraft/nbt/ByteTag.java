// Stand-in for Minecraft 1.20.1's ByteTag: one byte value (also how booleans are stored).
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    final byte value;

    public ByteTag(byte value) {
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
        return TAG_BYTE;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
