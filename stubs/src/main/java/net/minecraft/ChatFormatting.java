// Stand-in for Minecraft 1.20.1's ChatFormatting: the 16 text colours and the text formats.
package net.minecraft;

public enum ChatFormatting {
    BLACK(0x000000),
    DARK_BLUE(0x0000AA),
    DARK_GREEN(0x00AA00),
    DARK_AQUA(0x00AAAA),
    DARK_RED(0xAA0000),
    DARK_PURPLE(0xAA00AA),
    GOLD(0xFFAA00),
    GRAY(0xAAAAAA),
    DARK_GRAY(0x555555),
    BLUE(0x5555FF),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF),
    OBFUSCATED(true),
    BOLD(true),
    STRIKETHROUGH(true),
    UNDERLINE(true),
    ITALIC(true),
    RESET(false);

    private final Integer color;
    private final boolean format;

    ChatFormatting(int color) {
        this.color = color;
        this.format = false;
    }

    ChatFormatting(boolean format) {
        this.color = null;
        this.format = format;
    }

    /** getColor: the RGB colour, or null for the formats and RESET. */
    public Integer m_126664_() {
        return color;
    }

    /** isFormat: true for OBFUSCATED, BOLD, STRIKETHROUGH, UNDERLINE and ITALIC. */
    public boolean m_126661_() {
        return format;
    }
}
