// Stand-in for Minecraft 1.20.1's MutableComponent: text with formattings and appended components.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting color;
    private final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);

    MutableComponent(String text) {
        this.text = text;
    }

    /** withStyle: a colour replaces the colour, a format is added. */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        if (formatting.m_126661_()) {
            formats.add(formatting);
        } else {
            // RESET is stored as the colour here, while Minecraft's withStyle empties the whole
            // style on RESET.
            color = formatting;
        }
        return this;
    }

    /** withStyle: applies each formatting in order. */
    public MutableComponent m_130944_(ChatFormatting... formattings) {
        for (ChatFormatting formatting : formattings) {
            m_130940_(formatting);
        }
        return this;
    }

    /** append: adds a component after this one's text (and after earlier appended ones). */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public void visit(BiConsumer<String, List<ChatFormatting>> out) {
        List<ChatFormatting> own = new ArrayList<>();
        if (color != null) {
            own.add(color);
        }
        own.addAll(formats);
        if (!text.isEmpty()) {
            out.accept(text, List.copyOf(own));
        }
        for (Component sibling : siblings) {
            sibling.visit((run, childFormats) -> out.accept(run, inherit(own, childFormats)));
        }
    }

    // A child's colour wins over the parent's; formats add up.
    private static List<ChatFormatting> inherit(List<ChatFormatting> parent, List<ChatFormatting> child) {
        ChatFormatting colour = null;
        Set<ChatFormatting> merged = EnumSet.noneOf(ChatFormatting.class);
        for (ChatFormatting formatting : parent) {
            if (formatting.m_126661_()) {
                merged.add(formatting);
            } else if (formatting.m_126664_() != null) {
                colour = formatting;
            }
        }
        for (ChatFormatting formatting : child) {
            if (formatting.m_126661_()) {
                merged.add(formatting);
            } else if (formatting.m_126664_() != null) {
                colour = formatting;
            }
        }
        List<ChatFormatting> result = new ArrayList<>();
        if (colour != null) {
            result.add(colour);
        }
        result.addAll(merged);
        return List.copyOf(result);
    }
}
