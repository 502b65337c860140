/*
 * Client-to-server message carrying a villager entity id as one int. The handler queues work that
 * reads the sender and passes both to DODQuestEvents.completeConversionRitual.
 */
package com.github.prinevo.depthsofdevotion.network;

import com.github.prinevo.depthsofdevotion.event.DODQuestEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record C2SConversionCompletePacket(int villagerId) {

    /**
     * Encode and decode must use the same field order; here it is a single int.
     */
    public static void encode(final C2SConversionCompletePacket packet, final FriendlyByteBuf buf) {
        buf.writeInt(packet.villagerId);
    }

    public static C2SConversionCompletePacket decode(final FriendlyByteBuf buf) {
        return new C2SConversionCompletePacket(buf.readInt());
    }

    public static void handle(final C2SConversionCompletePacket packet, final Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            final ServerPlayer player = context.get().getSender();
            // The sender can be null, in which case the packet is ignored.
            if (player != null) DODQuestEvents.completeConversionRitual(player, packet.villagerId);
        });
        // Marked handled at once, before the queued work has run.
        context.get().setPacketHandled(true);
    }
}
