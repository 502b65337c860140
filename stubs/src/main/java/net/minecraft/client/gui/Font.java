// Stand-in for Minecraft 1.20.1's Font: 6 pixels a character, splitting text into lines by width.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Unlike Minecraft's Font, which measures each glyph, this stub counts 6 pixels per character, and
 * every wrapped line takes only the first run's formats.
 */
public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** Word-wraps the text to the width; each line keeps the text's formatting. */
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<ChatFormattingRun> runs = new ArrayList<>();
        text.visit((part, formats) -> runs.add(new ChatFormattingRun(formats)));
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        String all = text.getString();
        for (String word : all.split(" ")) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (m_92895_(candidate) > width && line.length() > 0) {
                lines.add(lineOf(line.toString(), runs));
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(candidate);
            }
        }
        if (line.length() > 0) lines.add(lineOf(line.toString(), runs));
        return lines;
    }

    private static FormattedCharSequence lineOf(String line, List<ChatFormattingRun> runs) {
        List<net.minecraft.ChatFormatting> formats = runs.isEmpty() ? List.of() : runs.get(0).formats();
        return out -> out.accept(line, formats);
    }

    private record ChatFormattingRun(List<net.minecraft.ChatFormatting> formats) {
    }
}
