// Stand-in for Minecraft 1.20.1's ChatFormatting: the text colours and formats this mod names.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED(0xAA0000),
    GOLD(0xFFAA00),
    GRAY(0xAAAAAA),
    GREEN(0x55FF55),
    RED(0xFF5555),
    YELLOW(0xFFFF55),
    BOLD(true);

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

    /** getColor: the RGB colour, or null for the formats. */
    public Integer m_126664_() {
        return color;
    }

    /** isFormat: true for BOLD. */
    public boolean m_126661_() {
        return format;
    }
}
