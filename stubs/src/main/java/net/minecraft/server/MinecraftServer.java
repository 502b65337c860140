// Stand-in for Minecraft 1.20.1's MinecraftServer: its players, commands and the lines the host prints.
package net.minecraft.server;

import java.util.function.Consumer;

import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final Consumer<String> out;

    public MinecraftServer(Consumer<String> out) {
        this.out = out;
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public Commands m_129892_() {
        return commands;
    }

    public void print(String line) {
        out.accept(line);
    }
}
