/*
 * Server-to-client message that tells the client to open the conversion screen for a villager id,
 * with a name and a difficulty. On receipt, only the client distribution passes it to
 * DODClientPacketHandlers.openConversion.
 */
package com.github.prinevo.depthsofdevotion.network;

import com.github.prinevo.depthsofdevotion.client.DODClientPacketHandlers;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record S2COpenConversionScreenPacket(int villagerId, String name, int difficulty) {

    /**
     * Field order int, string, int must match decode exactly, or later fields read the wrong
     * bytes.
     */
    public static void encode(final S2COpenConversionScreenPacket packet, final FriendlyByteBuf buf) {
        buf.writeInt(packet.villagerId);
        buf.m_130070_(packet.name);
        buf.writeInt(packet.difficulty);
    }

    public static S2COpenConversionScreenPacket decode(final FriendlyByteBuf buf) {
        return new S2COpenConversionScreenPacket(buf.readInt(), buf.m_130277_(), buf.readInt());
    }

    public static void handle(final S2COpenConversionScreenPacket packet, final Supplier<NetworkEvent.Context> context) {
        // The nested supplier means DODClientPacketHandlers is referenced only when running on the
        // client distribution.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DODClientPacketHandlers.openConversion(packet)));
        context.get().setPacketHandled(true);
    }
}
