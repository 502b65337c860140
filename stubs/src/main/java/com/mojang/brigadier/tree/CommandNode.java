// Stand-in for Mojang's Brigadier CommandNode: only the members this mod and the stand-in host use.
package com.mojang.brigadier.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;

/**
 * One node of the command tree: its children in the order they were added, the command run when
 * the input ends here (or null), and who may use it.
 */
public abstract class CommandNode<S> {
    private final List<CommandNode<S>> children = new ArrayList<>();
    private final Predicate<S> requirement;
    private Command<S> command;

    protected CommandNode(Command<S> command, Predicate<S> requirement) {
        this.command = command;
        this.requirement = requirement;
    }

    public abstract String getName();

    public Command<S> getCommand() {
        return command;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public List<CommandNode<S>> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /**
     * Adds a child. A child with the name of one already here is merged into it: its command, if
     * any, replaces the old one and its own children are added in turn.
     */
    public void addChild(CommandNode<S> node) {
        for (CommandNode<S> child : children) {
            if (child.getName().equals(node.getName()) && child.getClass() == node.getClass()) {
                if (node.getCommand() != null) {
                    child.command = node.getCommand();
                }
                for (CommandNode<S> grandchild : node.getChildren()) {
                    child.addChild(grandchild);
                }
                return;
            }
        }
        children.add(node);
    }
}
