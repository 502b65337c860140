// Stand-in for Mojang's InputConstants: the key type this mod names.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {
    }

    public enum Type { KEYSYM }
}
