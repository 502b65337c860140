/*
 * Forge event handlers for sect quarries. Placing the quarry core block makes the placing player
 * its owner. When a loyal cultist interacts with a villager or piglin prisoner, it is chained to a
 * quarry that player owns near the prisoner. Chaining gives quest progress and devotion and tags
 * the prisoner so it can't be chained again. Each interaction the handler resolves is cancelled
 * with SUCCESS so no other interaction follows.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.entity.PiglinPrisonerEntity;
import com.benji.netherman.entity.VillagerPrisonerEntity;
import com.github.prinevo.depthsofdevotion.block.entity.CultCampCoreBlockEntity;
import com.github.prinevo.depthsofdevotion.config.DODConfig;
import com.github.prinevo.depthsofdevotion.data.DODData;
import com.github.prinevo.depthsofdevotion.registry.DODBlocks;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODCampEvents {
    @SubscribeEvent
    public static void onCampPlaced(BlockEvent.EntityPlaceEvent event) {
        // Only placements by a server-side player in a server level are handled.
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (!event.getPlacedBlock().m_60713_(DODBlocks.CULT_CAMP_CORE.get())) {
            return;
        }
        // Ownership is set only if the block at the position holds a quarry core block entity.
        if (level.m_7702_(event.getPos()) instanceof CultCampCoreBlockEntity camp) {
            camp.setOwner(player.m_20148_());
            player.m_5661_(Component.m_237113_("Sect Quarry established. Place a chest directly above it to collect resources.")
                    .m_130940_(ChatFormatting.DARK_RED), true);
        }
    }

    @SubscribeEvent
    public static void onAssignPrisoner(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        Entity target = event.getTarget();
        if (!(target instanceof VillagerPrisonerEntity) && !(target instanceof PiglinPrisonerEntity)) {
            return;
        }
        // Non-cultists and betrayers fall through without cancelling, so the normal interaction
        // with the prisoner goes ahead.
        if (!DODData.isCultist(player) || DODData.isBetrayer(player)) {
            return;
        }
        if (target.getPersistentData().m_128471_("DODAssignedToCamp")) {
            player.m_5661_(Component.m_237113_("This prisoner is already chained to a sect.")
                    .m_130940_(ChatFormatting.RED), true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // The search is centred on the prisoner's position, not the player's.
        CultCampCoreBlockEntity camp = findOwnedCamp(level, target.m_20183_(), player);
        if (camp == null) {
            player.m_5661_(Component.m_237113_("No owned Sect Quarry Core nearby.")
                    .m_130940_(ChatFormatting.RED), true);
            // This branch does not cancel the event.
            return;
        }
        // A full camp rejects the prisoner, which is then killed
        if (!camp.addPrisoner(target.m_20148_())) {
            target.m_6074_();
            player.m_5661_(Component.m_237113_("Extra prisoner sacrificed. Quarry capacity is full.")
                    .m_130940_(ChatFormatting.DARK_RED), true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // The tags are written only after addPrisoner accepts the UUID. A rejected prisoner is
        // killed instead.
        target.getPersistentData().m_128379_("DODAssignedToCamp", true);
        target.getPersistentData().m_128362_("DODCampOwner", player.m_20148_());
        DODQuestEvents.addPrisonerProgress(player, target);
        // The devotion amount comes from config. The final true is passed straight to addDevotion.
        DODData.addDevotion(player, DODConfig.PRISONER_ASSIGN_DEVOTION.get(), true);
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_11745_, SoundSource.NEUTRAL, 1.0F, 0.8F);
        player.m_5661_(Component.m_237113_("Prisoner chained to your sect quarry.")
                .m_130940_(ChatFormatting.DARK_RED), true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    /**
     * Scans a box of (2r + 1) × 7 × (2r + 1) positions around the centre, spanning ±3 vertically,
     * and returns the first core in iteration order whose owner equals the player's UUID. For
     * example, r = 8 checks 17 × 7 × 17 = 2023 positions. Cores with no owner never match, because
     * equals(null) is false.
     */
    private static CultCampCoreBlockEntity findOwnedCamp(ServerLevel level, BlockPos center, ServerPlayer player) {
        int radius = DODConfig.CAMP_RADIUS.get();
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-radius, -3, -radius),
                center.m_7918_(radius, 3, radius))) {
            if (level.m_7702_(pos) instanceof CultCampCoreBlockEntity camp && player.m_20148_().equals(camp.getOwner())) {
                return camp;
            }
        }
        return null;
    }

    private DODCampEvents() {
    }
}
