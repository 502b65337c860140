// Stand-in for Minecraft 1.20.1's GuiGraphics: fills and text drawn with java.awt into an image, at the image's scale.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Unlike Minecraft's GuiGraphics, which renders through the game's own glyphs and buffers, this
 * stub paints into an AWT image with a monospaced font, honours only formatting colour and bold,
 * and logs each drawn text in texts.
 */
public class GuiGraphics {
    private final Graphics2D g;
    private final int scale;
    /** Every text drawn, in order, for the host to print. */
    public final List<String> texts = new java.util.ArrayList<>();

    public GuiGraphics(BufferedImage image, int scale) {
        this.g = image.createGraphics();
        this.scale = scale;
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2) * scale, Math.min(y1, y2) * scale, Math.abs(x2 - x1) * scale, Math.abs(y2 - y1) * scale);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280649_(font, FormattedCharSequence.of(text), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    /** Draws each run in its formatting's colour (else the given colour); returns the x after the text. */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        int[] cursor = { x };
        StringBuilder drawn = new StringBuilder();
        text.visit((run, formats) -> {
            drawn.append(run);
            int rgb = color;
            boolean bold = false;
            for (ChatFormatting format : formats) {
                if (format.m_126664_() != null) rgb = 0xFF000000 | format.m_126664_();
                if (format == ChatFormatting.BOLD) bold = true;
            }
            g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, bold ? java.awt.Font.BOLD : java.awt.Font.PLAIN, 10 * scale));
            if (shadow) {
                g.setColor(new Color((rgb & 0xFCFCFC) >> 2 | (rgb & 0xFF000000), true));
                g.drawString(run, (cursor[0] + 1) * scale, (y + 8) * scale);
            }
            g.setColor(new Color(rgb, true));
            g.drawString(run, cursor[0] * scale, (y + 7) * scale);
            cursor[0] += font.m_92895_(run);
        });
        texts.add(drawn.toString());
        return cursor[0];
    }
}
