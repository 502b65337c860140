/*
 * Server-to-client message with the welcomer screen's contents: quest flags, title, dialogue,
 * objective text, progress against a goal, and reward text. encode and decode turn it into a fixed
 * sequence of ints, booleans and strings. On receipt, only the client distribution passes it to
 * DODClientPacketHandlers.openWelcomer.
 */
package com.github.prinevo.depthsofdevotion.network;

import com.github.prinevo.depthsofdevotion.client.DODClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record S2COpenWelcomerScreenPacket(
        int welcomerId,
        boolean hasQuest,
        boolean complete,
        String title,
        String dialogue,
        String objective,
        int progress,
        int goal,
        String rewardText
) {
    /**
     * The write order is int, two booleans, three strings, two ints, then one string; decode must
     * follow it field for field.
     */
    public static void encode(final S2COpenWelcomerScreenPacket packet, final FriendlyByteBuf buf) {
        buf.writeInt(packet.welcomerId);
        buf.writeBoolean(packet.hasQuest);
        buf.writeBoolean(packet.complete);
        buf.m_130070_(packet.title);
        buf.m_130070_(packet.dialogue);
        buf.m_130070_(packet.objective);
        buf.writeInt(packet.progress);
        buf.writeInt(packet.goal);
        buf.m_130070_(packet.rewardText);
    }

    /**
     * Constructor arguments are read in the record's component order, which matches the write
     * order in encode.
     */
    public static S2COpenWelcomerScreenPacket decode(final FriendlyByteBuf buf) {
        return new S2COpenWelcomerScreenPacket(
                buf.readInt(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.m_130277_(),
                buf.m_130277_(),
                buf.m_130277_(),
                buf.readInt(),
                buf.readInt(),
                buf.m_130277_()
        );
    }

    public static void handle(final S2COpenWelcomerScreenPacket packet, final Supplier<NetworkEvent.Context> context) {
        // The handler is queued and the nested supplier means the client handler class is touched
        // only on the client distribution.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DODClientPacketHandlers.openWelcomer(packet)));
        context.get().setPacketHandled(true);
    }
}
