/*
 * Static bridge from two server packets to client screens: each method builds a new screen from
 * the packet's data and passes it to m_91152_ on the object returned by Minecraft.m_91087_(). The
 * private constructor blocks instances.
 */
package com.github.prinevo.depthsofdevotion.client;

import com.github.prinevo.depthsofdevotion.client.screen.DODConversionRitualScreen;
import com.github.prinevo.depthsofdevotion.client.screen.DODWelcomerDialogueScreen;
import com.github.prinevo.depthsofdevotion.network.S2COpenConversionScreenPacket;
import com.github.prinevo.depthsofdevotion.network.S2COpenWelcomerScreenPacket;

import net.minecraft.client.Minecraft;

public final class DODClientPacketHandlers {
    public static void openWelcomer(S2COpenWelcomerScreenPacket packet) {
        Minecraft.m_91087_().m_91152_(new DODWelcomerDialogueScreen(packet));
    }

    public static void openConversion(S2COpenConversionScreenPacket packet) {
        Minecraft.m_91087_().m_91152_(new DODConversionRitualScreen(packet));
    }

    private DODClientPacketHandlers() {}
}
