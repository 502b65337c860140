// Stand-in for Mojang's Brigadier CommandSyntaxException: only the members this mod and the stand-in host use.
package com.mojang.brigadier.exceptions;

/**
 * A command line that cannot be run: unknown, incomplete, an argument that does not parse, or a
 * refusal raised by the command itself. The message is what the player is shown.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
