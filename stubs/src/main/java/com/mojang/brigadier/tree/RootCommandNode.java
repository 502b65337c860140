// Stand-in for Mojang's Brigadier RootCommandNode: only the members this mod and the stand-in host use.
package com.mojang.brigadier.tree;

/**
 * The top of a dispatcher's tree: no command, open to every source.
 */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, source -> true);
    }

    @Override
    public String getName() {
        return "";
    }
}
