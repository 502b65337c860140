/*
 * Replaces the chat messages of ranked cultists with a server-wide broadcast. Each broadcast
 * message is prefixed by the rank name and the coloured player name, and the message is tinted by
 * rank. It runs only when chat corruption is enabled in config.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.github.prinevo.depthsofdevotion.config.DODConfig;
import com.github.prinevo.depthsofdevotion.data.DODData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODChatEvents {
    @SubscribeEvent
    public static void onServerChat(ServerChatEvent event) {
        if (!DODConfig.CHAT_CORRUPTION_ENABLED.get()) {
            return;
        }
        ServerPlayer player = event.getPlayer();
        if (!DODData.isCultist(player)) {
            return;
        }
        int rank = DODData.rank(player);
        // Cultists at rank 0 or below keep normal vanilla chat.
        if (rank <= 0) {
            return;
        }
        String message = event.getMessage().getString();
        // From rank 4 up, each message has a 12% chance of getting the suffix.
        if (rank >= 4 && player.m_217043_().m_188501_() < 0.12F) {
            message += "  ...Azazel watches";
        }

        // Rank 3 and above are shown in dark red, and ranks 1 and 2 in red.
        ChatFormatting msgColor = rank >= 3 ? ChatFormatting.DARK_RED : ChatFormatting.RED;
        Component formatted = Component.m_237113_("[" + DODData.rankName(player) + "] ").m_130940_(ChatFormatting.DARK_RED)
                .m_7220_(Component.m_237113_(player.m_36316_().getName()).m_130940_(DODData.rankColor(player)))
                .m_7220_(Component.m_237113_(": ").m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(message).m_130940_(msgColor));

        // Replace the vanilla message with the rank-formatted broadcast
        event.setCanceled(true);
        // The formatted message is broadcast to every player through the server's player list.
        player.f_8924_.m_6846_().m_240416_(formatted, false);
    }

    private DODChatEvents() {
    }
}
