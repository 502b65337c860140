// Stand-in for Minecraft 1.20.1's StringTag: one string value.
package net.minecraft.nbt;

import java.util.Objects;

public final class StringTag implements Tag {
    final String value;

    public StringTag(String value) {
        this.value = Objects.requireNonNull(value, "null string in a StringTag");
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public byte m_7060_() {
        return TAG_STRING;
    }

    @Override
    public String toString() {
        return quote(value);
    }

    /**
     * Always uses double quotes; Minecraft picks single quotes instead when the first quote in the
     * text is a double quote.
     */
    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\');
            }
            out.append(c);
        }
        return out.append('"').toString();
    }
}
