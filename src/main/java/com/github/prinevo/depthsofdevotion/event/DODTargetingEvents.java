/*
 * Forge event handlers that stop mobs whose entity type is registered under the "netherman"
 * namespace from targeting or hurting a protected cultist player, unless that player struck first.
 * When such a player hits one of these mobs, markSwarm writes a per-player deadline into the
 * persistent data of every such mob nearby, and hasPlayerProvoked later compares the level time
 * against that deadline. The same protection check also denies the netherman:manipulation effect
 * to the player. Protection depends on DODData cultist and betrayer status and on the
 * CULTISTS_PROTECT_EACH_OTHER config toggle.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.github.prinevo.depthsofdevotion.config.DODConfig;
import com.github.prinevo.depthsofdevotion.data.DODData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODTargetingEvents {
    /**
     * Tag key prefix; key(player) is appended so each player gets a separate deadline entry on the
     * same mob.
     */
    private static final String AGGRO_PREFIX = "DODCultAggroUntil_";

    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent event) {
        // Only target changes toward a server-side player are examined; any other target passes
        // unchanged.
        if (!(event.getNewTarget() instanceof final ServerPlayer player)) return;
        if (!isProtectedCultist(player)) return;
        if (!isCultOfAzazelMob(event.getEntity())) return;

        // When the mob has not been provoked, the target change is cancelled, and a Mob also gets
        // its two reset calls first.
        if (!hasPlayerProvoked(event.getEntity(), player)) {
            if (event.getEntity() instanceof Mob mob) {
                mob.m_6710_(null);
                mob.m_21573_().m_26573_();
            }
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        final LivingEntity victim = event.getEntity();
        // The attacker is read from the damage source; when it is null, none of the instanceof
        // checks below match and the event is left alone.
        final Entity attacker = event.getSource().m_7639_();

        // A protected cultist hitting a cult mob marks the swarm for 60 * 30 = 1800 ticks and lets
        // the hit through; the return skips the reverse check below.
        if (attacker instanceof final ServerPlayer player && isProtectedCultist(player) && isCultOfAzazelMob(victim)) {
            markSwarm(player, victim, 60 * 30);
            return;
        }

        // Reverse case: a cult mob attacking a protected cultist who has not provoked it has its
        // attack cancelled.
        if (victim instanceof final ServerPlayer player && isProtectedCultist(player) && attacker instanceof final LivingEntity livingAttacker && isCultOfAzazelMob(livingAttacker)) {
            if (!hasPlayerProvoked(livingAttacker, player)) {
                if (livingAttacker instanceof Mob mob) {
                    mob.m_6710_(null);
                    mob.m_21573_().m_26573_();
                }
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof final ServerPlayer player)) return;
        if (!isProtectedCultist(player)) return;
        final ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(event.getEffectInstance().m_19544_());
        // Only the effect registered as netherman:manipulation is denied; every other effect keeps
        // its default result.
        if (id != null && "netherman".equals(id.m_135827_()) && "manipulation".equals(id.m_135815_())) {
            event.setResult(Event.Result.DENY);
        }
    }

    /**
     * All four conditions must hold, so a betrayer, or any player when the config toggle is off,
     * gets no protection.
     */
    public static boolean isProtectedCultist(final Player player) {
        return player instanceof final ServerPlayer serverPlayer
                && DODData.isCultist(serverPlayer)
                && !DODData.isBetrayer(serverPlayer)
                && DODConfig.CULTISTS_PROTECT_EACH_OTHER.get();
    }

    /**
     * Any entity type in the "netherman" namespace counts, not a fixed list; an unregistered type
     * yields a null key and returns false.
     */
    public static boolean isCultOfAzazelMob(final Entity entity) {
        final ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return id != null && "netherman".equals(id.m_135827_());
    }

    // Marks every nearby cult mob as provoked by the player until the given game time and sets it on them.
    private static void markSwarm(final ServerPlayer player, final LivingEntity hitMob, final int ticks) {
        final long until = player.m_284548_().m_46467_() + ticks;
        // Searches the hit mob's bounds widened by 24.0 and keeps only cult mobs, so the hit mob
        // itself is included; each mob's deadline is overwritten with the new value rather than
        // extended.
        for (Mob mob : player.m_284548_().m_6443_(Mob.class, hitMob.m_20191_().m_82400_(24.0D), DODTargetingEvents::isCultOfAzazelMob)) {
            mob.getPersistentData().m_128356_(AGGRO_PREFIX + key(player), until);
            mob.m_6710_(player);
        }
    }

    private static boolean hasPlayerProvoked(final LivingEntity mob, final ServerPlayer player) {
        final long until = mob.getPersistentData().m_128454_(AGGRO_PREFIX + key(player));
        // Strictly-less comparison: marked at time 1000 gives deadline 2800, so the mob counts as
        // provoked through 2799 and protection returns at 2800.
        return player.m_284548_().m_46467_() < until;
    }

    private static String key(final ServerPlayer player) {
        return player.m_20148_().toString().replace("-", "");
    }

    private DODTargetingEvents() {}
}
