// Stand-in for Minecraft 1.20.1's CompoundTag: a map of named tags, only the members this mod and the host use.
package net.minecraft.nbt;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Pattern;

public class CompoundTag implements Tag {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");

    // Sorted so that printing and key order are stable.
    private final Map<String, Tag> tags = new TreeMap<>();

    public CompoundTag() {
    }

    /** contains: whether a tag is stored under the key. */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** put: stores the tag under the key and returns the tag it replaced, or null. */
    public Tag m_128365_(String key, Tag tag) {
        Objects.requireNonNull(tag, "null tag for key " + key);
        return tags.put(key, tag);
    }

    /** getCompound: the stored compound itself, or a new empty one (not stored) when missing or of another type. */
    public CompoundTag m_128469_(String key) {
        Tag tag = tags.get(key);
        return tag instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** getBoolean: a numeric tag read as a byte, true when not zero. */
    public boolean m_128471_(String key) {
        return (byte) numberAsLong(key) != 0;
    }

    /** putBoolean: stored as a byte, 1 or 0. */
    public void m_128379_(String key, boolean value) {
        tags.put(key, new ByteTag(value ? (byte) 1 : (byte) 0));
    }

    /** getLong: any numeric tag, 0 when missing or not a number. */
    public long m_128454_(String key) {
        return numberAsLong(key);
    }

    /** putLong. */
    public void m_128356_(String key, long value) {
        tags.put(key, new LongTag(value));
    }

    /** remove: drops the key. */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    /** getDouble: any numeric tag, 0 when missing or not a number. */
    public double m_128459_(String key) {
        Tag tag = tags.get(key);
        return tag instanceof NumericTag number ? number.doubleValue() : 0.0D;
    }

    /** putDouble. */
    public void m_128347_(String key, double value) {
        tags.put(key, new DoubleTag(value));
    }

    /** getInt: any numeric tag, 0 when missing or not a number. */
    public int m_128451_(String key) {
        return (int) numberAsLong(key);
    }

    /** putInt. */
    public void m_128405_(String key, int value) {
        tags.put(key, new IntTag(value));
    }

    /** getString: the stored string, "" when missing or not a string. */
    public String m_128461_(String key) {
        Tag tag = tags.get(key);
        return tag instanceof StringTag string ? string.value : "";
    }

    /** putString. */
    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    /** hasUUID: whether the key holds an int array of exactly 4 ints. */
    public boolean m_128403_(String key) {
        Tag tag = tags.get(key);
        return tag instanceof IntArrayTag array && array.values.length == 4;
    }

    /** getUUID: reads the 4-int array; anything else is an error. */
    public UUID m_128342_(String key) {
        Tag tag = tags.get(key);
        int[] values = tag instanceof IntArrayTag array ? array.values : new int[0];
        if (values.length != 4) {
            throw new IllegalArgumentException("UUID under " + key + " needs 4 ints, found " + values.length);
        }
        long most = ((long) values[0] << 32) | (values[1] & 0xFFFFFFFFL);
        long least = ((long) values[2] << 32) | (values[3] & 0xFFFFFFFFL);
        return new UUID(most, least);
    }

    /** putUUID: stored as an int array of 4 ints, most significant first. */
    public void m_128362_(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /** getList: the stored list when its elements are of the given type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag instanceof ListTag list && (list.isEmpty() || list.elementType == type)) {
            return list;
        }
        return new ListTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            copy.tags.put(entry.getKey(), entry.getValue().m_6426_());
        }
        return copy;
    }

    @Override
    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    private long numberAsLong(String key) {
        Tag tag = tags.get(key);
        return tag instanceof NumericTag number ? number.longValue() : 0L;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            if (out.length() > 1) {
                out.append(',');
            }
            String key = entry.getKey();
            out.append(PLAIN_KEY.matcher(key).matches() ? key : StringTag.quote(key));
            out.append(':').append(entry.getValue());
        }
        return out.append('}').toString();
    }
}
