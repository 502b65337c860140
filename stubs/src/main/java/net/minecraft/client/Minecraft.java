// Stand-in for Minecraft 1.20.1's Minecraft client: the integrated client's player, level and screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance = new Minecraft();

    public LocalPlayer f_91074_;
    public Level f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    /** The server's entity for the local player, in the integrated game. */
    public ServerPlayer serverPlayer;
    /** The host's output, for screen changes. */
    public java.util.function.Consumer<String> out = line -> { };

    public static Minecraft m_91087_() {
        return instance;
    }

    /** A new client for a new world. */
    public static Minecraft reset() {
        instance = new Minecraft();
        return instance;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null && f_91080_ != screen) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, 640, 360);
            out.accept("[screen " + screen.getClass().getSimpleName() + "]");
        } else {
            out.accept("[screen none]");
        }
    }
}
