/*
 * Builds a new MerchantOffers list for a profession and trade level. Each profession has three
 * offers from level 1 and one more at level 2. Level 3 adds one more, except that the doctor's
 * level-3 offer appears only when NetherExp.CRIMSON_HONEY_BOTTLE is present. Levels 4 and 5 add
 * nothing beyond level 3. Every offer uses a price multiplier of 0.05.
 */
package com.github.prinevo.depthsofdevotion.entity;

import com.benji.netherman.NetherExp;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public final class DODCulstisTrades {
    public static MerchantOffers create(DODCulstisProfession profession, int level) {
        MerchantOffers offers = new MerchantOffers();
        switch (profession) {
            case DOCTOR -> doctor(offers, level);
            case TRADER -> trader(offers, level);
            case QUARRYMAN -> quarryman(offers, level);
            // CULTIST reaches this branch.
            default -> cultist(offers, level);
        }
        return offers;
    }

    private static void cultist(MerchantOffers offers, int level) {
        add(offers, Items.f_42616_, 1, Items.f_42451_, 12, 16, 2);
        add(offers, Items.f_42417_, 3, Items.f_41954_, 4, 12, 3);
        add(offers, Items.f_42583_, 24, Items.f_42616_, 1, 12, 4);
        if (level >= 2) {
            add(offers, Items.f_42616_, 6, Items.f_42525_, 16, 8, 6);
        }
        if (level >= 3) {
            add(offers, Items.f_42616_, 10, Items.f_42584_, 2, 6, 8);
        }
    }

    private static void doctor(MerchantOffers offers, int level) {
        add(offers, Items.f_42616_, 4, Items.f_42677_, 3, 12, 3);
        add(offers, Items.f_42546_, 4, Items.f_42616_, 1, 12, 3);
        add(offers, Items.f_42616_, 10, Items.f_42436_, 1, 6, 8);
        if (level >= 2) {
            add(offers, Items.f_42616_, 7, Items.f_42787_, 2, 8, 6);
        }
        // The item comes from an Optional, so this offer is skipped when it is absent.
        if (level >= 3 && NetherExp.CRIMSON_HONEY_BOTTLE.isPresent()) {
            // Built directly instead of through add because the result item comes from the
            // Optional; the values follow add's order: cost 9, result 1, 6 uses, 9 xp.
            offers.add(new MerchantOffer(new ItemStack(Items.f_42616_, 9), new ItemStack(NetherExp.CRIMSON_HONEY_BOTTLE.get(), 1), 6, 9, 0.05F));
        }
    }

    private static void trader(MerchantOffers offers, int level) {
        add(offers, Items.f_42616_, 2, Items.f_42588_, 16, 16, 2);
        add(offers, Items.f_42692_, 16, Items.f_42616_, 1, 12, 3);
        add(offers, Items.f_42616_, 5, Items.f_41999_, 4, 8, 5);
        if (level >= 2) {
            add(offers, Items.f_42616_, 7, Items.f_42593_, 4, 8, 6);
        }
        if (level >= 3) {
            add(offers, Items.f_42616_, 14, Items.f_42754_, 4, 5, 10);
        }
    }

    private static void quarryman(MerchantOffers offers, int level) {
        add(offers, Items.f_42616_, 1, Items.f_42755_, 16, 16, 2);
        add(offers, Items.f_42616_, 2, Items.f_42763_, 12, 12, 3);
        add(offers, Items.f_42413_, 20, Items.f_42616_, 1, 12, 3);
        if (level >= 2) {
            add(offers, Items.f_42616_, 5, Items.f_42758_, 2, 8, 6);
        }
        if (level >= 3) {
            add(offers, Items.f_42616_, 12, Items.f_42792_, 1, 3, 12);
        }
    }

    /**
     * Arguments run as cost item and count, result item and count, maximum uses, then xp per
     * trade. For example, the first cultist offer costs 1 f_42616_, gives 12 f_42451_, allows 16
     * uses and awards 2 xp.
     */
    private static void add(MerchantOffers offers, Item cost, int costCount, Item result, int resultCount, int uses, int xp) {
        offers.add(new MerchantOffer(new ItemStack(cost, costCount), new ItemStack(result, resultCount), uses, xp, 0.05F));
    }

    /**
     * Private so the class serves only through its static methods.
     */
    private DODCulstisTrades() {
    }
}
