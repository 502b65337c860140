/*
 * Client-to-server message with a welcomer entity id and an action string. The handler queues work
 * that passes them with the sending player to DODQuestEvents.handleWelcomerAction.
 */
package com.github.prinevo.depthsofdevotion.network;

import com.github.prinevo.depthsofdevotion.event.DODQuestEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record C2SWelcomerActionPacket(int welcomerId, String action) {

    public static void encode(final C2SWelcomerActionPacket packet, final FriendlyByteBuf buf) {
        buf.writeInt(packet.welcomerId);
        // Written after the int; decode reads in that same order.
        buf.m_130070_(packet.action);
    }

    public static C2SWelcomerActionPacket decode(final FriendlyByteBuf buf) {
        return new C2SWelcomerActionPacket(buf.readInt(), buf.m_130277_());
    }

    public static void handle(final C2SWelcomerActionPacket packet, final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            final ServerPlayer player = context.get().getSender();
            // The action string is passed on as received; any checking of it is left to
            // handleWelcomerAction.
            if (player != null) DODQuestEvents.handleWelcomerAction(player, packet.welcomerId, packet.action);
        });
        context.get().setPacketHandled(true);
    }
}
