// Stand-in for Minecraft 1.20.1's ServerPlayer: messages, game mode, menus; what the player is shown is printed by the host.
package net.minecraft.server.level;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer f_8924_;
    public boolean creative;
    public AbstractContainerMenu f_36096_;
    private int containerCounter;
    private String menuTitle = "";

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }

    @Override
    public void m_213846_(Component message) {
        f_8924_.print("[chat " + m_36316_().getName() + "] " + message.getString());
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        f_8924_.print("[" + (actionBar ? "actionbar" : "chat") + " " + m_36316_().getName() + "] " + message.getString());
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) return OptionalInt.empty();
        // Replaces the previous menu without closing it, unlike Minecraft's openMenu.
        f_36096_ = menu;
        menuTitle = provider.m_5446_().getString();
        return OptionalInt.of(containerCounter);
    }

    public void m_7662_(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {
        // Ignores containerId, showProgress and canRestock, which Minecraft sends to the client
        // with the offers.
        f_8924_.print("[menu " + menuTitle + "] level " + level + " xp " + xp);
        for (int i = 0; i < offers.size(); i++) {
            MerchantOffer offer = offers.get(i);
            f_8924_.print(i + ") " + offer.m_45352_().m_41613_() + " " + offer.m_45352_().m_41720_() + " -> "
                    + offer.m_45368_().m_41613_() + " " + offer.m_45368_().m_41720_() + " (uses " + offer.m_45371_() + "/" + offer.m_45373_() + ")");
        }
    }
}
