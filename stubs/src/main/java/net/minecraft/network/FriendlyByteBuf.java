// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a plain growable byte buffer, only the members this mod and the host use.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FriendlyByteBuf {
    private static final int MAX_STRING_LENGTH = 32767;

    private byte[] bytes;
    private int writeIndex;
    private int readIndex;

    /** An empty buffer to write into. */
    public FriendlyByteBuf() {
        this.bytes = new byte[64];
    }

    /** A buffer to read the given bytes from. */
    public FriendlyByteBuf(byte[] data) {
        this.bytes = data.clone();
        this.writeIndex = data.length;
    }

    /** The bytes written so far (for the host's in-process channel). */
    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, writeIndex);
    }

    /** writeInt: 4 bytes, big-endian. */
    public FriendlyByteBuf writeInt(int value) {
        writeByte(value >>> 24);
        writeByte(value >>> 16);
        writeByte(value >>> 8);
        writeByte(value);
        return this;
    }

    /** readInt: 4 bytes, big-endian. */
    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (readByte() & 0xFF);
        }
        return value;
    }

    /** writeBoolean: one byte, 1 or 0. */
    public FriendlyByteBuf writeBoolean(boolean value) {
        writeByte(value ? 1 : 0);
        return this;
    }

    /** readBoolean: one byte, true when not zero. */
    public boolean readBoolean() {
        return readByte() != 0;
    }

    /** writeUtf: the UTF-8 byte length as a VarInt, then the UTF-8 bytes. */
    public FriendlyByteBuf m_130070_(String text) {
        if (text.length() > MAX_STRING_LENGTH) {
            throw new IllegalArgumentException("String too long to write: " + text.length() + " > " + MAX_STRING_LENGTH);
        }
        byte[] utf8 = text.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf8.length);
        for (byte b : utf8) {
            writeByte(b);
        }
        return this;
    }

    /** readUtf: reads what writeUtf wrote. */
    public String m_130277_() {
        int length = readVarInt();
        if (length < 0 || length > MAX_STRING_LENGTH * 3) {
            throw new IllegalStateException("Bad string byte length " + length);
        }
        if (length > writeIndex - readIndex) {
            throw new IndexOutOfBoundsException("String of " + length + " bytes but only " + (writeIndex - readIndex) + " left");
        }
        String text = new String(bytes, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        if (text.length() > MAX_STRING_LENGTH) {
            throw new IllegalStateException("String too long to read: " + text.length() + " > " + MAX_STRING_LENGTH);
        }
        return text;
    }

    private void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeByte(value);
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalStateException("VarInt too long");
            }
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
    }

    private void writeByte(int value) {
        if (writeIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(16, bytes.length * 2));
        }
        bytes[writeIndex++] = (byte) value;
    }

    private byte readByte() {
        if (readIndex >= writeIndex) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer at index " + readIndex);
        }
        return bytes[readIndex++];
    }
}
