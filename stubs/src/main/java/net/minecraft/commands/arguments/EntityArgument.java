// Stand-in for Minecraft 1.20.1's EntityArgument: one player, by name or @s.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        // Takes all remaining input; Minecraft reads just one token.
        String selector = reader.getRemaining();
        reader.setCursor(reader.getString().length());
        return selector;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        // Unlike Minecraft, @p gives the source's own player here, not the nearest one.
        ServerPlayer player = "@s".equals(selector) || "@p".equals(selector)
                ? context.getSource().m_230896_()
                : context.getSource().m_81377_().m_6846_().m_11255_(selector);
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
