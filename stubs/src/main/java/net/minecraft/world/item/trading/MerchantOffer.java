// Stand-in for Minecraft 1.20.1's MerchantOffer: cost, result, uses and xp.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack cost;
    private final ItemStack result;
    private final int maxUses;
    private final int xp;
    private int uses;

    /**
     * Ignores priceMultiplier, while Minecraft keeps it and adjusts the cost by demand and special
     * price.
     */
    public MerchantOffer(ItemStack cost, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.cost = cost;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
    }

    public ItemStack m_45352_() {
        return cost;
    }

    public ItemStack m_45368_() {
        return result;
    }

    public int m_45371_() {
        return uses;
    }

    public int m_45373_() {
        return maxUses;
    }

    public boolean m_45380_() {
        return uses >= maxUses;
    }

    public void m_45374_() {
        uses++;
    }

    public int m_45379_() {
        return xp;
    }
}
