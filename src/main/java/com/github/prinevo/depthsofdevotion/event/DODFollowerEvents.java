/*
 * Manages a player's sect of Believer followers. Ownership is stored in three keys of each
 * believer's persistent data: tameBeliever writes them, and isOwnedBy reads them back as the
 * filter for steering, counting and the limit check. A server player's end-phase tick runs on
 * every fifth value of its f_19797_ counter. It drives each owned believer in a 72.0 box through
 * driveFollower and collects the ones reported as close into a loyal list. When that list is not
 * empty and the counter is a multiple of 40, the player gets two effects and each loyal believer
 * draws a particle line to the player.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.entity.BelieverEntity;
import com.github.prinevo.depthsofdevotion.config.DODConfig;
import com.github.prinevo.depthsofdevotion.data.DODData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODFollowerEvents {

    /**
     * Keys in the believer's persistent data: OWNER holds the owning player's UUID, FOLLOWER marks
     * the believer as owned and PRIEST selects the healing variant; isOwnedBy needs FOLLOWER plus
     * a matching OWNER.
     */
    public static final String OWNER = "DODOwner";
    public static final String FOLLOWER = "DODFollower";
    public static final String PRIEST = "DODSectPriest";

    public static void tameBeliever(ServerPlayer player, BelieverEntity believer, boolean priest) {
        CompoundTag data = believer.getPersistentData();

        // Taming again by the current owner only sends the message. A believer owned by another
        // player falls through and has OWNER overwritten. No follower limit is checked here;
        // completeConversionRitual calls canOwnMore before calling this.
        if (data.m_128471_(FOLLOWER) && data.m_128403_(OWNER) && player.m_20148_().equals(data.m_128342_(OWNER))) {
            player.m_5661_(Component.m_237113_("This Believer already belongs to your sect.").m_130940_(ChatFormatting.GRAY), true);
            return;
        }

        data.m_128362_(OWNER, player.m_20148_());
        data.m_128379_(FOLLOWER, true);
        data.m_128379_(PRIEST, priest);

        // These are the same calls driveFollower makes at its start and when it halts a close
        // follower, so a newly tamed believer starts out the way a close follower is left.
        believer.m_21530_();
        believer.m_6710_(null);
        believer.m_21573_().m_26573_();
        believer.setProtected(100);

        player.m_5661_(Component.m_237113_(priest ? "A Sect Believer follows you." : "The Believer joins your sect.").m_130940_(ChatFormatting.DARK_RED), true);
        believer.m_9236_().m_5594_(null, believer.m_20183_(), SoundEvents.f_12509_, SoundSource.NEUTRAL, 1.0F, 0.65F);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only server players, only the END phase, and only one counter value in five; the early
        // returns keep the entity search below off the other ticks.
        if (!(event.player instanceof ServerPlayer player) || event.phase != TickEvent.Phase.END || player.f_19797_ % 5 != 0) {
            return;
        }

        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Only followers inside this 72.0 box are steered. Owned followers outside it are left
        // alone until the owner comes nearer, so the teleport past 30 in driveFollower only
        // reaches followers still inside the box.
        List<BelieverEntity> nearby = level.m_6443_(
                BelieverEntity.class,
                player.m_20191_().m_82400_(72.0D),
                believer -> isOwnedBy(believer, player.m_20148_())
        );

        List<BelieverEntity> loyal = new ArrayList<>();
        for (BelieverEntity believer : nearby) {
            // Believers for which m_6084_ is false are neither driven nor counted as loyal.
            if (!believer.m_6084_()) {
                continue;
            }
            if (driveFollower(player, believer)) {
                loyal.add(believer);
            }
        }

        if (loyal.isEmpty()) {
            return;
        }

        // Every multiple of 40 is also a multiple of 5, so this fires on one pass in eight. Each
        // effect lasts 80, twice that interval, so it is reapplied before it ends while any
        // follower stays close.
        if (player.f_19797_ % 40 == 0) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 80, 0, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 0, false, false, true));

            for (BelieverEntity believer : loyal) {
                spawnBuffLine(level, believer, player);
            }

            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 0.35F, 0.7F);
        }
    }

    /**
     * Keeps a follower near its owner: teleports it when far away, paths toward the owner
     * when moderately far, otherwise stops it and lets it face the owner.
     * Returns true only when the follower is close to the owner.
     */
    private static boolean driveFollower(ServerPlayer owner, BelieverEntity believer) {
        // Repeated on every drive, not only at taming, so whatever these calls reset is reset
        // again every fifth tick.
        believer.m_21530_();
        believer.m_6710_(null);

        // This is a squared distance, so the thresholds are squared too: 30 becomes 900 and 9
        // becomes 81. A follower at distance 20 (400) takes the path-toward branch.
        double distanceSq = believer.m_20280_(owner);

        if (distanceSq > 30.0D * 30.0D) {
            // The believer keeps the owner's height and is offset on x and z by (random value −
            // 0.5) × 2, so a value of 0.75 gives +0.5. The branch returns false, so a just-moved
            // follower only becomes loyal on a later drive.
            believer.m_6021_(
                    owner.m_20185_() + (owner.m_217043_().m_188500_() - 0.5D) * 2.0D,
                    owner.m_20186_(),
                    owner.m_20189_() + (owner.m_217043_().m_188500_() - 0.5D) * 2.0D
            );
            return false;
        }

        if (distanceSq > 9.0D * 9.0D) {
            /*
             * Pure vanilla-style follow:
             * the entity owns its pathfinding and animation state.
             * The mod only chooses where to go.
             */
            believer.m_21573_().m_5624_(owner, 1.20D);
            return false;
        }

        believer.m_21573_().m_26573_();
        // Zeroes the first and third velocity components and keeps the middle one read from
        // m_20184_.
        believer.m_20334_(0.0D, believer.m_20184_().f_82480_, 0.0D);

        /*
         * Do not set xRot/yRot/yHeadRot directly here.
         * Only ask vanilla's look controller to smoothly face the player.
         */
        believer.m_21563_().m_24960_(owner, 30.0F, 30.0F);

        // Sect priests heal their owner slightly once per 60 ticks of their age. Drives come every
        // 5 ticks, so exactly one falls in the first 5 of each 60, whatever tick the priest came on.
        if (believer.f_19797_ % 60 < 5 && believer.getPersistentData().m_128471_(PRIEST)) {
            owner.m_5634_(1.0F);
        }

        // Only this branch returns true, so only followers within 9 count toward the buff and
        // particle lines in onPlayerTick.
        return true;
    }

    /**
     * Draws the line from 1.35 above the believer's position to 1.05 above the player's, then adds
     * a burst of 14 particles 0.20 above the line's end.
     */
    private static void spawnBuffLine(ServerLevel level, BelieverEntity believer, ServerPlayer player) {
        double sx = believer.m_20185_();
        double sy = believer.m_20186_() + 1.35D;
        double sz = believer.m_20189_();
        double ex = player.m_20185_();
        double ey = player.m_20186_() + 1.05D;
        double ez = player.m_20189_();

        int points = 28;
        // Because of the inclusive bound, 29 points are drawn, counting both ends.
        for (int i = 0; i <= points; i++) {
            // t runs 0, 1/28, …, 1; at i = 14 the point sits exactly midway.
            double t = i / (double) points;
            // A vertical wobble of at most ±0.045, phased by the believer's counter plus the point
            // index, so the wave shifts between bursts and differs per believer.
            double bend = Math.sin((believer.f_19797_ + i) * 0.55D) * 0.045D;

            double x = sx + (ex - sx) * t;
            double y = sy + (ey - sy) * t + bend;
            double z = sz + (ez - sz) * t;

            level.m_8767_(
                    DustParticleOptions.f_123656_,
                    x, y, z,
                    1,
                    0.015D, 0.015D, 0.015D,
                    0.0D
            );
        }

        level.m_8767_(
                DustParticleOptions.f_123656_,
                ex, ey + 0.20D, ez,
                14,
                0.22D, 0.28D, 0.22D,
                0.0D
        );
    }

    public static boolean isOwnedBy(BelieverEntity believer, UUID owner) {
        CompoundTag data = believer.getPersistentData();
        // Returns false when either FOLLOWER or OWNER is missing; the UUID is only read and
        // compared once both checks pass.
        return data.m_128471_(FOLLOWER) && data.m_128403_(OWNER) && owner.equals(data.m_128342_(OWNER));
    }

    /**
     * Counts owned believers in a 96.0 box, wider than the 72.0 steering box, so followers just
     * out of steering reach still count against the limit. It returns 0 when the player's level is
     * not a ServerLevel.
     */
    public static int countFollowers(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return 0;
        }
        return level.m_6443_(
                BelieverEntity.class,
                player.m_20191_().m_82400_(96.0D),
                believer -> isOwnedBy(believer, player.m_20148_())
        ).size();
    }

    public static boolean canOwnMore(ServerPlayer player) {
        int rank = DODData.rank(player);
        // Rank 5 and above use the CHOSEN limit, exactly 4 the APOSTLE limit, and anything lower
        // the INITIATE limit. For example, rank 4 with an APOSTLE limit of 3 and 3 followers in
        // range gives false.
        int limit = rank >= 5
                ? DODConfig.FOLLOWER_LIMIT_CHOSEN.get()
                : rank >= 4
                ? DODConfig.FOLLOWER_LIMIT_APOSTLE.get()
                : DODConfig.FOLLOWER_LIMIT_INITIATE.get();
        return countFollowers(player) < limit;
    }

    private DODFollowerEvents() {
    }
}
