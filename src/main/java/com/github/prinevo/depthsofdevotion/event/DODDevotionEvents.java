/*
 * Handles the devotion side of the cult through Forge events. Right-clicking a sacred Netherman
 * block pledges a non-cultist who holds the configured pledge item. For a cultist sneaking with an
 * empty main hand, the same click grants worship devotion under a cooldown. Killing believers or
 * players adjusts the killer's devotion and betrayer flag. Player data is copied on clone, and
 * DODData.tick runs once per server player tick.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.NetherExp;
import com.benji.netherman.entity.BelieverEntity;
import com.benji.netherman.entity.PiglinPrisonerEntity;
import com.benji.netherman.entity.VillagerPrisonerEntity;
import com.github.prinevo.depthsofdevotion.config.DODConfig;
import com.github.prinevo.depthsofdevotion.data.DODData;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODDevotionEvents {
    private DODDevotionEvents() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only a server player on a server level proceeds, so the client's copy of the click is
        // left alone.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pos = event.getPos();
        if (!isSacredBlock(level, pos)) return;

        ItemStack stack = event.getItemStack();
        // Non-cultists can only pledge. Holding anything else returns without cancelling, so the
        // click acts normally.
        if (!DODData.isCultist(player)) {
            ResourceLocation pledgeId = id(DODConfig.PLEDGE_ITEM_ID.get());
            Item pledgeItem = pledgeId == null ? null : ForgeRegistries.ITEMS.getValue(pledgeId);
            if (pledgeItem != null && stack.m_150930_(pledgeItem)) {
                // Creative players keep the item.
                if (!player.m_7500_()) stack.m_41774_(1);
                // Pledging also clears any betrayer flag earned by killing a believer.
                DODData.setCultist(player, true);
                DODData.setBetrayer(player, false);
                DODData.addDevotion(player, DODConfig.PLEDGE_GAIN.get(), true);
                player.m_213846_(Component.m_237113_("You pledged yourself to Azazel.").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
                level.m_5594_(null, pos, SoundEvents.f_12563_, SoundSource.PLAYERS, 0.7F, 0.6F);
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);
            }
            return;
        }

        // Worship needs the main hand, sneaking and an empty hand. The off-hand event and any
        // other click pass through uncancelled.
        if (event.getHand() != InteractionHand.MAIN_HAND || !player.m_6144_() || !stack.m_41619_()) return;

        long now = level.m_46467_();
        long last = DODData.getLastWorship(player);
        int cooldown = DODConfig.WORSHIP_COOLDOWN_TICKS.get();
        // Times are in ticks. With a cooldown of 1200 and 300 ticks elapsed, the message shows
        // (1200 - 300) / 20 = 45s.
        if (now - last < cooldown) {
            double seconds = (cooldown - (now - last)) / 20.0D;
            player.m_5661_(Component.m_237113_(String.format(Locale.ROOT, "Worship cooldown: %.0fs", seconds)).m_130940_(ChatFormatting.RED), true);
        } else {
            DODData.setLastWorship(player, now);
            DODData.addDevotion(player, DODConfig.WORSHIP_GAIN.get(), true);
            player.m_213846_(Component.m_237113_("You worship Azazel.").m_130940_(ChatFormatting.DARK_RED));
            level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 0.6F);
        }
        // Both branches cancel the click, so a cultist on cooldown still does not use the block.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Only deaths whose responsible entity is a server player count.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer killer)) return;

        // Killing a believer always costs devotion and marks the killer a betrayer, even when the
        // killer is not a cultist.
        if (event.getEntity() instanceof BelieverEntity) {
            DODData.decreaseDevotion(killer, DODConfig.BELIEVER_KILL_LOSS.get());
            DODData.setBetrayer(killer, true);
            killer.m_213846_(Component.m_237113_("You betrayed the cult. Devotion -" + DODConfig.BELIEVER_KILL_LOSS.get()).m_130940_(ChatFormatting.DARK_RED));
        }

        // A cultist victim costs any killer devotion. Killing a non-cultist rewards only a cultist
        // killer, and only when PvP devotion is enabled.
        if (event.getEntity() instanceof ServerPlayer victim) {
            if (DODData.isCultist(victim)) {
                DODData.decreaseDevotion(killer, DODConfig.CULTIST_KILL_LOSS.get());
                killer.m_213846_(Component.m_237113_("You killed a cultist. Devotion -" + DODConfig.CULTIST_KILL_LOSS.get()).m_130940_(ChatFormatting.DARK_RED));
            } else if (DODConfig.ENABLE_PVP_DEVOTION.get() && DODData.isCultist(killer)) {
                DODData.addDevotion(killer, DODConfig.PLAYER_KILL_GAIN.get(), true);
                killer.m_213846_(Component.m_237113_("Azazel accepts the kill.").m_130940_(ChatFormatting.DARK_RED));
            }
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Passes the mod's player data from the old player entity to its replacement.
        if (event.getOriginal() instanceof ServerPlayer oldPlayer && event.getEntity() instanceof ServerPlayer newPlayer) {
            DODData.copyForRespawn(oldPlayer, newPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The player tick fires in two phases, and only END is used, so tick runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player instanceof ServerPlayer player) DODData.tick(player);
    }

    public static boolean isPrisoner(Entity entity) {
        return entity instanceof VillagerPrisonerEntity || entity instanceof PiglinPrisonerEntity;
    }

    /**
     * Compares the block at the clicked position by identity against five Netherman blocks.
     */
    private static boolean isSacredBlock(Level level, BlockPos pos) {
        Block block = level.m_8055_(pos).m_60734_();
        return block == NetherExp.NETHER_SPAWNER.get()
                || block == NetherExp.AZAZEL_TROPHY.get()
                || block == NetherExp.TOTEMUS.get()
                || block == NetherExp.STATUE_STAND.get()
                || block == NetherExp.EYE.get();
    }

    /**
     * If parsing the configured id fails, this retries with the minecraft namespace. It can still
     * return null, which the caller treats as having no pledge item.
     */
    private static ResourceLocation id(String value) {
        ResourceLocation parsed = ResourceLocation.m_135820_(value);
        return parsed != null ? parsed : ResourceLocation.m_135820_("minecraft:" + value);
    }
}
