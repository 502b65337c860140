// Stand-in for Mojang's Brigadier ArgumentType: only the members this mod and the stand-in host use.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Reads one argument. The dispatcher hands parse a reader over exactly one word of the input and
 * accepts the result only when the whole word was read.
 */
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}
