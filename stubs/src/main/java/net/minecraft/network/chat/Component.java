// Stand-in for Minecraft 1.20.1's Component: chat text, only the members this mod and the host use.
package net.minecraft.network.chat;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;

public interface Component {
    /** literal: a plain text component. */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /**
     * For the host: walks the text as runs, each with its effective formattings (at most one colour,
     * first, then the formats in enum order). Appended components inherit their parent's formattings.
     */
    void visit(BiConsumer<String, List<ChatFormatting>> out);

    /** The whole plain text, appended components included. */
    default String getString() {
        StringBuilder text = new StringBuilder();
        visit((run, formats) -> text.append(run));
        return text.toString();
    }
}
