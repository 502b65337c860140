// Stand-in for Minecraft 1.20.1's FormattedCharSequence: one line of styled text, as the host's Font produces it.
package net.minecraft.util;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public interface FormattedCharSequence {
    /** Walks the line as runs of text with their effective formattings, as Component.visit does. */
    void visit(BiConsumer<String, List<ChatFormatting>> out);

    /** For the host: the whole component as one line. */
    static FormattedCharSequence of(Component component) {
        return component::visit;
    }
}
