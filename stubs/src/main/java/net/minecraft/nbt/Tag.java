// Stand-in for Minecraft 1.20.1's Tag: the NBT type ids, copy and type id.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;

    /** copy: a deep copy of this tag. */
    Tag m_6426_();

    /** getId: this tag's type id. */
    byte m_7060_();
}
