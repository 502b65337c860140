/*
 * Runs the devotion abilities that a server player triggers by name, each checked against the
 * player's cult standing and, for most, a devotion threshold and a cooldown kept in the player's
 * persistent data. useAbility maps several aliases to one handler each. canUse does the shared
 * checks and, only when they all pass, writes the next ready tick before any effect runs. The
 * handlers push and damage nearby targets, rain arrows, summon a believer, place a fan of tagged
 * lasers, or send the player a packet that opens the conversion screen. isValidHostileTarget
 * decides which entities the wind hits.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.NetherExp;
import com.benji.netherman.entity.BelieverEntity;
import com.benji.netherman.entity.LaserEntity;
import com.github.prinevo.depthsofdevotion.config.DODConfig;
import com.github.prinevo.depthsofdevotion.data.DODData;
import com.github.prinevo.depthsofdevotion.data.DODQuestData;
import com.github.prinevo.depthsofdevotion.network.DODNetwork;
import com.github.prinevo.depthsofdevotion.network.S2COpenConversionScreenPacket;

import java.util.Comparator;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public final class DODAbilityEvents {
    /**
     * These three keys are written into the persistent data of each laser from azazelBeams: a
     * friendly flag, the caster's UUID, and the tick at which it should die.
     */
    public static final String FRIENDLY_LASER = "DODFriendlyLaser";
    public static final String LASER_OWNER = "DODLaserOwner";
    public static final String LASER_DEATH_TIME = "DODLaserDeathTime";

    /**
     * Lower-casing with Locale.ROOT keeps matching independent of the server's default locale. Any
     * name outside the alias lists gets a red chat reply and triggers nothing.
     */
    public static void useAbility(ServerPlayer player, String ability) {
        switch (ability.toLowerCase(Locale.ROOT)) {
            case "convert", "convert_villager", "ritual_convert" -> convertVillager(player);
            case "wind", "wind_burst", "azazel_wind" -> azazelWind(player);
            case "arrows", "arrow_rain", "arrow_storm", "arrow_rite", "azazel_arrows" -> azazelArrowRain(player);
            case "summon_believer", "statue_servant", "prayer_ward", "sect_believer", "midas_prison" ->
                    summonSectBeliever(player);
            case "beams", "azazel_beams", "fracture", "azazel_fracture" -> azazelBeams(player);
            default -> player.m_213846_(Component.m_237113_("Unknown devotion ability.").m_130940_(ChatFormatting.RED));
        }
    }

    /**
     * The checks run in order: standing, then devotion, then cooldown, and each failure shows its
     * own action-bar message. Devotion is only compared here, not spent. Example: readyAt 1000 and
     * now 950 shows "Cooldown: 2s", because 50 / 20 truncates to 2.
     */
    private static boolean canUse(ServerPlayer player, String cooldownKey, int cooldownTicks, double requiredDevotion) {
        if (!DODData.isCultist(player) || DODData.isBetrayer(player)) {
            player.m_5661_(Component.m_237113_("Azazel does not answer you.").m_130940_(ChatFormatting.RED), true);
            return false;
        }
        if (!DODData.hasDevotion(player, requiredDevotion)) {
            player.m_5661_(Component.m_237113_("Need " + DODData.format(requiredDevotion) + " Devotion.").m_130940_(ChatFormatting.RED), true);
            return false;
        }
        long now = player.m_284548_().m_46467_();
        long readyAt = player.getPersistentData().m_128454_(cooldownKey);
        if (readyAt > now) {
            player.m_5661_(Component.m_237113_("Cooldown: " + ((readyAt - now) / 20L) + "s").m_130940_(ChatFormatting.RED), true);
            return false;
        }
        // The cooldown starts before the ability's effect runs, so a later early return in the
        // handler still uses up the cooldown.
        player.getPersistentData().m_128356_(cooldownKey, now + cooldownTicks);
        return true;
    }

    private static void convertVillager(ServerPlayer player) {
        // Non-cultists may use this only while their quest type is initiate_convert_villagers.
        // Cultists who are betrayers are refused on the next check.
        if (!DODData.isCultist(player) && !DODQuestData.getType(player).equals("initiate_convert_villagers")) {
            player.m_5661_(Component.m_237113_("Start initiation with a Sect Welcomer first.").m_130940_(ChatFormatting.RED), true);
            return;
        }
        if (DODData.isCultist(player) && DODData.isBetrayer(player)) {
            player.m_5661_(Component.m_237113_("Azazel does not answer betrayers.").m_130940_(ChatFormatting.RED), true);
            return;
        }
        long now = player.m_284548_().m_46467_();
        // The conversion uses its own key and check instead of canUse, because it must also work
        // for non-cultist initiates and needs no devotion.
        long readyAt = player.getPersistentData().m_128454_("DODCooldownConvertVillager");
        if (readyAt > now) {
            player.m_5661_(Component.m_237113_("Ritual cooldown: " + ((readyAt - now) / 20L) + "s").m_130940_(ChatFormatting.RED), true);
            return;
        }
        var level = player.m_284548_();
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 end = eye.m_82549_(look.m_82490_(8.0));
        // Search a widened box along the line of sight for the nearest living villager
        AABB box = new AABB(eye, end).m_82400_(1.5);
        // A squared distance of at most 100 keeps only villagers within 10 blocks. The closest one
        // by squared distance is picked.
        var villagerOpt = level.m_6443_(Villager.class, box, v -> v.m_6084_() && v.m_20280_(player) <= 100.0)
                .stream()
                .min(Comparator.comparingDouble(v -> v.m_20280_(player)));

        if (villagerOpt.isEmpty()) {
            player.m_5661_(Component.m_237113_("Look directly at a villager to start Conversion Ritual.").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // The 40-tick cooldown is written only once a villager is found, so looking at nothing
        // costs no cooldown.
        player.getPersistentData().m_128356_("DODCooldownConvertVillager", now + 40L);
        // The difficulty is 3 + rank, clamped to 3..8. For example, rank 2 gives 5, rank 7 is
        // capped at 8, and a negative rank gives 3.
        int difficulty = Math.max(3, Math.min(8, 3 + DODData.rank(player)));
        // The packet goes only to this player and carries the villager's entity id, its display
        // name and the difficulty.
        DODNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new S2COpenConversionScreenPacket(villagerOpt.get().m_19879_(), villagerOpt.get().m_7755_().getString(), difficulty));
    }

    private static void azazelWind(ServerPlayer player) {
        if (!canUse(player, "DODCooldownWind", DODConfig.WIND_BURST_COOLDOWN.get(), 25.0)) {
            return;
        }

        var level = player.m_284548_();
        // Candidates come from the player's bounding box grown by 7 blocks on every side, filtered
        // by isValidHostileTarget.
        var targets = level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(7.0), e -> isValidHostileTarget(player, e));
        for (LivingEntity target : targets) {
            // The push uses only the x and z of the unit vector from player to target, scaled by
            // 1.7, with a fixed upward 0.65, so height differences don't change the lift.
            Vec3 dir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            target.m_5997_(dir.f_82479_ * 1.7, 0.65, dir.f_82481_ * 1.7);
            target.m_6469_(player.m_269291_().m_269425_(), DODConfig.WIND_BURST_DAMAGE.get().floatValue());
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 1.0F, 0.65F);
        player.m_5661_(Component.m_237113_("Azazel's Wind").m_130940_(ChatFormatting.DARK_RED), true);
    }

    private static void azazelArrowRain(ServerPlayer player) {
        if (!canUse(player, "DODCooldownArrows", DODConfig.ARROW_STORM_COOLDOWN.get(), 50.0)) {
            return;
        }

        var level = player.m_284548_();
        // The centre is 10 blocks along the full look vector, so looking up or down moves it
        // vertically. The arrows' spawn height is still taken from the player's own y.
        Vec3 center = player.m_20182_().m_82549_(player.m_20154_().m_82490_(10.0));
        // 24 arrows are spread uniformly within ±5 blocks in x and z around the centre. Each
        // spawns between 12 and 16 blocks above the player.
        for (int i = 0; i < 24; i++) {
            double x = center.f_82479_ + (player.m_217043_().m_188500_() - 0.5) * 10.0;
            double z = center.f_82481_ + (player.m_217043_().m_188500_() - 0.5) * 10.0;
            Arrow arrow = new Arrow(level, x, player.m_20186_() + 12.0 + player.m_217043_().m_188500_() * 4.0, z);
            arrow.m_5602_(player);
            // Each arrow is launched along (0, -1, 0), with 1.4 and 4.0 as the speed and spread
            // arguments.
            arrow.m_6686_(0.0, -1.0, 0.0, 1.4F, 4.0F);
            arrow.m_36781_(DODConfig.ARROW_STORM_DAMAGE.get());
            level.m_7967_(arrow);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12382_, SoundSource.PLAYERS, 1.0F, 0.55F);
        player.m_5661_(Component.m_237113_("Azazel's Arrow Rain").m_130940_(ChatFormatting.DARK_RED), true);
    }

    private static void summonSectBeliever(ServerPlayer player) {
        // Checked before canUse, so a refusal at the follower limit sets no cooldown.
        if (!DODFollowerEvents.canOwnMore(player)) {
            player.m_5661_(Component.m_237113_("Follower limit reached.").m_130940_(ChatFormatting.RED), true);
            return;
        }
        if (!canUse(player, "DODCooldownBeliever", DODConfig.STATUE_SERVANT_COOLDOWN.get(), 75.0)) {
            return;
        }

        var level = player.m_284548_();
        // A null entity here returns silently, and the cooldown set by canUse is already used up.
        BelieverEntity believer = NetherExp.BELIEVER.get().m_20615_(level);
        if (believer == null) {
            return;
        }
        // The believer is placed 2 blocks ahead along the look direction in x and z, at the
        // player's feet height, facing the player's yaw.
        Vec3 pos = player.m_20182_().m_82549_(player.m_20154_().m_82490_(2.0));
        believer.m_7678_(pos.f_82479_, player.m_20186_(), pos.f_82481_, player.m_146908_(), 0.0F);
        level.m_7967_(believer);
        DODFollowerEvents.tameBeliever(player, believer, true);
        player.m_5661_(Component.m_237113_("Sect Believer Summoned").m_130940_(ChatFormatting.DARK_RED), true);
    }

    private static void azazelBeams(ServerPlayer player) {
        if (!canUse(player, "DODCooldownBeams", DODConfig.AZAZEL_FRACTURE_COOLDOWN.get(), 100.0)) {
            return;
        }

        var level = player.m_284548_();
        Vec3 look = player.m_20154_().m_82541_();
        // (-z, 0, x) is a horizontal vector perpendicular to the look direction. It sets the
        // sideways spacing of the lasers.
        Vec3 right = new Vec3(-look.f_82481_, 0.0, look.f_82479_).m_82541_();
        // Five lasers form a chevron: each sits 4 + |i| blocks ahead and i × 1.4 blocks sideways.
        // So i = 0 is 4 ahead and centred, while i = ±2 is 6 ahead and 2.8 to each side, all 0.6
        // above the feet.
        for (int i = -2; i <= 2; i++) {
            LaserEntity laser = NetherExp.LASER.get().m_20615_(level);
            if (laser == null) {
                // A null laser skips only that one slot, and the remaining lasers still spawn.
                continue;
            }
            Vec3 pos = player.m_20182_()
                    .m_82549_(look.m_82490_(4.0 + Math.abs(i)))
                    .m_82549_(right.m_82490_(i * 1.4))
                    .m_82520_(0.0, 0.6, 0.0);
            laser.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, player.m_146908_(), 0.0F);
            laser.getPersistentData().m_128379_(FRIENDLY_LASER, true);
            laser.getPersistentData().m_128362_(LASER_OWNER, player.m_20148_());
            // The death time is 240 ticks after spawning, which is 12 seconds at 20 ticks per
            // second.
            laser.getPersistentData().m_128356_(LASER_DEATH_TIME, level.m_46467_() + 240L);
            level.m_7967_(laser);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 0.55F);
        player.m_5661_(Component.m_237113_("Azazel's Beams").m_130940_(ChatFormatting.DARK_RED), true);
    }

    /**
     * Exclusions are checked first, and only what survives them is tested at the end. That final
     * test admits only Mob or ServerPlayer, so other living entities are never targets. Players
     * who are not cultists, or who are betrayers, stay valid targets.
     */
    public static boolean isValidHostileTarget(ServerPlayer owner, LivingEntity entity) {
        if (entity == owner || !entity.m_6084_()) {
            return false;
        }
        if (entity instanceof ServerPlayer other && DODData.isCultist(other) && !DODData.isBetrayer(other)) {
            return false;
        }
        if (entity instanceof BelieverEntity believer && DODFollowerEvents.isOwnedBy(believer, owner.m_20148_())) {
            return false;
        }
        // Loyal cultists spare every entity from the netherman mod
        if (DODData.isCultist(owner) && !DODData.isBetrayer(owner)) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            if (id != null && "netherman".equals(id.m_135827_())) {
                return false;
            }
        }
        return entity instanceof Mob || entity instanceof ServerPlayer;
    }

    private DODAbilityEvents() {
    }
}
