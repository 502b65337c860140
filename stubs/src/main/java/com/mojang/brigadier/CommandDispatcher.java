// Stand-in for Mojang's Brigadier CommandDispatcher: only the members this mod and the stand-in host use.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/**
 * Holds the command tree and runs typed lines against it.
 *
 * <p>The line is split on spaces into words and the tree is walked from the root, one word per
 * node. At each node the literal children that equal the word come first, then the argument
 * children whose type reads the whole word; a child whose requirement the source fails is not
 * seen at all. The first child that leads to a node with a command exactly at the end of the line
 * wins, and only that command is run. When nothing matches, the error from the branch that got
 * furthest into the line is thrown (the first such branch on a tie).
 */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /**
     * Runs one command line (without a leading slash) for the source and returns the command's
     * result. Throws when the line matches no command the source may use, or when the command
     * itself throws.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String trimmed = input.trim();
        String[] words = trimmed.isEmpty() ? new String[0] : trimmed.split(" +");
        Walk<S> walk = new Walk<>(words, source);
        Match<S> match = walk.match(root, 0, new HashMap<>());
        if (match == null) {
            throw walk.error;
        }
        return match.command.run(new CommandContext<>(source, match.arguments));
    }

    private record Match<S>(Command<S> command, Map<String, Object> arguments) {
    }

    private static final class Walk<S> {
        private final String[] words;
        private final S source;
        private CommandSyntaxException error;
        private int errorDepth = -1;

        Walk(String[] words, S source) {
            this.words = words;
            this.source = source;
        }

        Match<S> match(CommandNode<S> node, int index, Map<String, Object> arguments) {
            if (index == words.length) {
                if (node.getCommand() != null) {
                    return new Match<>(node.getCommand(), arguments);
                }
                fail(index, new CommandSyntaxException("Unknown or incomplete command"));
                return null;
            }
            String word = words[index];
            boolean accepted = false;
            for (CommandNode<S> child : ordered(node.getChildren())) {
                if (!child.canUse(source)) {
                    continue;
                }
                Map<String, Object> next = arguments;
                if (child instanceof LiteralCommandNode<S> literal) {
                    if (!literal.getLiteral().equals(word)) {
                        continue;
                    }
                } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                    Object value;
                    try {
                        value = parseWhole(argument, word);
                    } catch (CommandSyntaxException e) {
                        fail(index, e);
                        continue;
                    }
                    next = new HashMap<>(arguments);
                    next.put(argument.getName(), value);
                }
                accepted = true;
                Match<S> match = match(child, index + 1, next);
                if (match != null) {
                    return match;
                }
            }
            if (!accepted) {
                fail(index, new CommandSyntaxException("Incorrect argument for command at '" + word + "'"));
            }
            return null;
        }

        private Object parseWhole(ArgumentCommandNode<S, ?> argument, String word) throws CommandSyntaxException {
            StringReader reader = new StringReader(word);
            Object value = argument.getType().parse(reader);
            if (reader.canRead()) {
                throw new CommandSyntaxException("Trailing data in argument '" + word + "'");
            }
            return value;
        }

        private List<CommandNode<S>> ordered(List<CommandNode<S>> children) {
            List<CommandNode<S>> ordered = new ArrayList<>();
            for (CommandNode<S> child : children) {
                if (child instanceof LiteralCommandNode) {
                    ordered.add(child);
                }
            }
            for (CommandNode<S> child : children) {
                if (!(child instanceof LiteralCommandNode)) {
                    ordered.add(child);
                }
            }
            return ordered;
        }

        private void fail(int depth, CommandSyntaxException e) {
            if (depth > errorDepth) {
                errorDepth = depth;
                error = e;
            }
        }
    }
}
