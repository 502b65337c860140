// Stand-in for Mojang's Brigadier StringReader: only the members this mod and the stand-in host use.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * A cursor over a string, for argument types to read from.
 */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    /** The text from the cursor to the end, without moving the cursor. */
    public String getRemaining() {
        return string.substring(cursor);
    }

    /** Letters, digits and {@code _ - . +}, from the cursor on. */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isUnquotedChar(peek())) {
            skip();
        }
        return string.substring(start, cursor);
    }

    /**
     * Digits, {@code .} and {@code -}, from the cursor on, read as a double. Anything else before
     * the next space or the end makes the whole run an invalid double.
     */
    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && isNumberChar(peek())) {
            skip();
        }
        String number = string.substring(start, cursor);
        if (number.isEmpty() || (canRead() && peek() != ' ')) {
            int end = string.indexOf(' ', start);
            String run = string.substring(start, end < 0 ? string.length() : end);
            cursor = start;
            throw new CommandSyntaxException(run.isEmpty() ? "Expected double" : "Invalid double '" + run + "'");
        }
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid double '" + number + "'");
        }
    }

    private static boolean isUnquotedChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private static boolean isNumberChar(char c) {
        return (c >= '0' && c <= '9') || c == '.' || c == '-';
    }
}
