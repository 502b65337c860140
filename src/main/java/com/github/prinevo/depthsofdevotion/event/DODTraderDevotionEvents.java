/*
 * When a cultist who is not a betrayer uses a non-empty held item on a TraderEntity, a random roll
 * can grant an extra item chosen by the held item and the player's devotion. A granted bonus
 * starts a 100-tick cooldown stored in the player's persistent data and shows a gold action-bar
 * message. item() resolves registry ids, and add() hands out the result.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.entity.TraderEntity;
import com.github.prinevo.depthsofdevotion.data.DODData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODTraderDevotionEvents {

    /**
     * Lowest priority, so this runs after handlers at every higher priority for the same
     * interaction.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTraderUse(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof final ServerPlayer player)) return;
        if (!(event.getTarget() instanceof TraderEntity)) return;
        if (!DODData.isCultist(player) || DODData.isBetrayer(player)) return;

        final ItemStack hand = player.m_21120_(event.getHand());
        if (hand.m_41619_()) return;

        final long now = player.m_284548_().m_46467_();
        // The stored value is the time until which bonuses are blocked; a bonus at time 500 stores
        // 600, and at 600 the strict comparison lets bonuses through again.
        if (player.getPersistentData().m_128454_("DODTraderExtraCooldown") > now) return;
        // The cooldown is checked before the roll; execution continues only when the random draw
        // is under 0.2F.
        if (player.m_217043_().m_188501_() >= 0.2F) return;

        final double devotion = DODData.getDevotion(player);
        boolean gave = false;

        // Tiers are tested in order and the first held-item match wins; devotion 60 with the
        // second item gives the stick plus a coin-flip chance at the totem, while the third tier
        // needs at least 75.
        if (hand.m_150930_(Items.f_42417_) && devotion >= 10.0D) {
            add(player, item("netherman:crimson_honey_bottle"), 1);
            gave = true;
        } else if (hand.m_150930_(Items.f_42415_) && devotion >= 25.0D) {
            add(player, item("netherman:manipulator_stick"), 1);
            if (devotion >= 50.0D && player.m_217043_().m_188499_()) add(player, item("netherman:chance_totem"), 1);
            gave = true;
        } else if ((hand.m_150930_(Items.f_42419_) || hand.m_150930_(Items.f_42418_)) && devotion >= 75.0D) {
            add(player, item("netherman:guardian_spawn_egg"), 1);
            if (devotion >= 100.0D && player.m_217043_().m_188499_()) add(player, item("netherman:azazel_trophy"), 1);
            gave = true;
        }

        if (gave) {
            player.getPersistentData().m_128356_("DODTraderExtraCooldown", now + 100L);
            player.m_5661_(Component.m_237113_("Rare Devotion bonus unlocked.").m_130940_(ChatFormatting.GOLD), true);
            // Only the cancellation result is set; this handler does not cancel the event.
            event.setCancellationResult(InteractionResult.PASS);
        }
    }

    private static Item item(final String id) {
        final Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(id));
        // An id missing from the registry falls back to Items.f_41852_, which add() treats as
        // nothing to give.
        return item == null ? Items.f_41852_ : item;
    }

    private static void add(final ServerPlayer player, final Item item, final int count) {
        if (item == Items.f_41852_) return;
        final ItemStack stack = new ItemStack(item, count);
        // If the inventory insert reports failure, the stack goes to m_36176_ instead.
        if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
    }

    private DODTraderDevotionEvents() {}
}
