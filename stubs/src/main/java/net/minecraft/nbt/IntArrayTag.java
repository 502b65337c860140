// Stand-in for Minecraft 1.20.1's IntArrayTag: an int array (how UUIDs are stored).
package net.minecraft.nbt;

public final class IntArrayTag implements Tag {
    final int[] values;

    public IntArrayTag(int[] values) {
        this.values = values;
    }

    @Override
    public Tag m_6426_() {
        return new IntArrayTag(values.clone());
    }

    @Override
    public byte m_7060_() {
        return TAG_INT_ARRAY;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[I;");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                out.append(',');
            }
            out.append(values[i]);
        }
        return out.append(']').toString();
    }
}
