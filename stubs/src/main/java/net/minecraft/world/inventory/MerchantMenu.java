// Stand-in for Minecraft 1.20.1's MerchantMenu: taking an offer as its result slot does.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

public class MerchantMenu extends AbstractContainerMenu {
    private final Inventory inventory;
    private final Merchant trader;

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        this.inventory = inventory;
        this.trader = trader;
    }

    /** Pays offer k's cost from the inventory, gives its result, counts the use and notifies the merchant; false when it cannot be paid. */
    public boolean trade(int k) {
        if (k < 0 || k >= trader.m_6616_().size()) return false;
        MerchantOffer offer = trader.m_6616_().get(k);
        if (offer.m_45380_()) return false;
        ItemStack cost = offer.m_45352_();
        int have = 0;
        for (int i = 0; i < inventory.m_6643_(); i++) {
            if (ItemStack.m_150942_(inventory.m_8020_(i), cost)) have += inventory.m_8020_(i).m_41613_();
        }
        if (have < cost.m_41613_()) return false;
        int left = cost.m_41613_();
        for (int i = 0; i < inventory.m_6643_() && left > 0; i++) {
            ItemStack slot = inventory.m_8020_(i);
            if (!ItemStack.m_150942_(slot, cost)) continue;
            int take = Math.min(left, slot.m_41613_());
            slot.m_41774_(take);
            left -= take;
        }
        ItemStack result = offer.m_45368_().m_41777_();
        trader.m_6996_(offer);
        trader.m_7713_(result);
        inventory.m_36054_(result);
        return true;
    }
}
