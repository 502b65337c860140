// Stand-in for Minecraft 1.20.1's ListTag: a list of tags of one type, only the members this mod and the host use.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    // Type id of the elements; TAG_END while the list is empty.
    byte elementType = TAG_END;

    public ListTag() {
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        Tag old = list.get(index);
        if (list.size() > 1 && tag.m_7060_() != elementType) {
            throw new UnsupportedOperationException("Cannot put a tag of type " + tag.m_7060_() + " in a list of type " + elementType);
        }
        elementType = tag.m_7060_();
        list.set(index, tag);
        return old;
    }

    @Override
    public void add(int index, Tag tag) {
        if (!list.isEmpty() && tag.m_7060_() != elementType) {
            throw new UnsupportedOperationException("Cannot add a tag of type " + tag.m_7060_() + " to a list of type " + elementType);
        }
        elementType = tag.m_7060_();
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) {
            elementType = TAG_END;
        }
        return old;
    }

    /** getCompound: the compound at the index, or a new empty one when out of range or not a compound. */
    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound) {
            return compound;
        }
        return new CompoundTag();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : list) {
            copy.list.add(tag.m_6426_());
        }
        copy.elementType = elementType;
        return copy;
    }

    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                out.append(',');
            }
            out.append(list.get(i));
        }
        return out.append(']').toString();
    }
}
