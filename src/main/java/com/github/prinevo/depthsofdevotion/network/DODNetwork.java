/*
 * Sets up the mod's single network channel, depthsofdevotion:main, and registers its four message
 * types. register() gives them ids in call order, and sendTo sends a message to one player. The
 * two screen-opening messages go to clients, and the two action messages go to the server.
 */
package com.github.prinevo.depthsofdevotion.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class DODNetwork {
    /**
     * Both acceptance predicates use equals, so a peer reporting any version other than "1" is
     * rejected.
     */
    private static final String VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.m_214293_("depthsofdevotion", "main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    /**
     * Message id counter; each registration takes the next value, giving 0 for the welcomer
     * screen, 1 for welcomer actions, 2 for the conversion screen and 3 for conversion completion.
     */
    private static int id = 0;

    /**
     * Client and server must register the same types in the same order; reordering or inserting a
     * registration shifts every later id.
     */
    public static void register() {
        CHANNEL.messageBuilder(S2COpenWelcomerScreenPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(S2COpenWelcomerScreenPacket::encode)
                .decoder(S2COpenWelcomerScreenPacket::decode)
                .consumerMainThread(S2COpenWelcomerScreenPacket::handle)
                .add();

        CHANNEL.messageBuilder(C2SWelcomerActionPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(C2SWelcomerActionPacket::encode)
                .decoder(C2SWelcomerActionPacket::decode)
                .consumerMainThread(C2SWelcomerActionPacket::handle)
                .add();

        CHANNEL.messageBuilder(S2COpenConversionScreenPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(S2COpenConversionScreenPacket::encode)
                .decoder(S2COpenConversionScreenPacket::decode)
                .consumerMainThread(S2COpenConversionScreenPacket::handle)
                .add();

        CHANNEL.messageBuilder(C2SConversionCompletePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(C2SConversionCompletePacket::encode)
                .decoder(C2SConversionCompletePacket::decode)
                .consumerMainThread(C2SConversionCompletePacket::handle)
                .add();
    }

    public static void sendTo(final ServerPlayer player, final Object packet) {
        // PLAYER distribution targets only the given player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    private DODNetwork() {}
}
