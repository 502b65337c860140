/*
 * Connects cult villages to game events through the Forge bus and holds no state of its own. A
 * cultist player killing an IronGolem starts a conversion at the golem's position once
 * DODCultVillageLogic.canConvert allows it. Every GildedGolemEntity tick on a server level is
 * handed to tickGuard. Attacks and new targets between two cult allies are cancelled, and
 * non-cultist players get chat warnings inside villages found by DODCultVillageData.find or when
 * they hit village entities.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.entity.GildedGolemEntity;
import com.github.prinevo.depthsofdevotion.data.DODData;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODCultVillageEvents {

    @SubscribeEvent
    public static void onIronGolemDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof IronGolem golem)) {
            return;
        }

        if (!(golem.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Conversion needs a ServerPlayer returned by the source's m_7639_(). Deaths from other
        // causes do nothing.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }

        if (!DODData.isCultist(player)) {
            return;
        }

        // The conversion is centered on the spot where the golem died.
        BlockPos center = golem.m_20183_();

        // When canConvert refuses, the player gets the red message and nothing is converted.
        if (!DODCultVillageLogic.canConvert(level, center)) {
            player.m_5661_(
                    Component.m_237113_("The village still has living villagers. Convert them all first.")
                            .m_130940_(ChatFormatting.RED),
                    true
            );
            return;
        }

        DODCultVillageLogic.convert(level, player, center);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Only GildedGolemEntity instances are passed on, and tickGuard runs on every one of their
        // server ticks.
        if (event.getEntity() instanceof GildedGolemEntity guard) {
            DODCultVillageLogic.tickGuard(guard, level);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        // Player ticks fire in two phases; keeping only END makes the check run once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Proceeds only when f_19797_ is a multiple of 80, such as 0, 80 or 160, which keeps the
        // village scan infrequent.
        if (player.f_19797_ % 80 != 0) {
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        if (DODCultVillageData.find(level, player.m_20183_()) == null) {
            return;
        }

        if (!DODData.isCultist(player)) {
            player.m_5661_(
                    Component.m_237113_("The cult village watches the outsider.")
                            .m_130940_(ChatFormatting.DARK_RED),
                    true
            );
        }
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        Entity attacker = event.getSource().m_7639_();
        LivingEntity victim = event.getEntity();

        // With no attacker the event is left alone.
        if (attacker == null) {
            return;
        }

        // Cancelling does not return, so the message check below still runs for the same event.
        if (DODCultVillageLogic.isCultAlly(attacker)
                && DODCultVillageLogic.isCultAlly(victim)) {
            event.setCanceled(true);
        }

        if (attacker instanceof ServerPlayer player) {
            // This branch only sends a warning; it does not stop the attack.
            if (!DODData.isCultist(player)
                    && DODCultVillageLogic.isCultVillageEntity(victim)) {
                player.m_5661_(
                        Component.m_237113_("The cult will remember this.")
                                .m_130940_(ChatFormatting.DARK_RED),
                        true
                );
            }
        }
    }

    @SubscribeEvent
    public static void onTarget(LivingChangeTargetEvent event) {
        LivingEntity entity = event.getEntity();
        LivingEntity target = event.getNewTarget();

        // A null new target is not blocked.
        if (target == null) {
            return;
        }

        if (DODCultVillageLogic.isCultAlly(entity)
                && DODCultVillageLogic.isCultAlly(target)) {
            event.setCanceled(true);
        }

        // Alongside the cancellation, a Mob in an ally pair also has m_6710_(null) called on it.
        if (entity instanceof Mob mob
                && DODCultVillageLogic.isCultAlly(target)
                && DODCultVillageLogic.isCultAlly(entity)) {
            mob.m_6710_(null);
        }
    }

    /**
     * Private so the class cannot be instantiated.
     */
    private DODCultVillageEvents() {}
}
