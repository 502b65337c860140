/*
 * Turns a village area into a cult village and keeps its guards hostile to outsiders. convert runs
 * its steps in order: it records the village, rewrites blocks, builds a quarry, turns the player's
 * nearby believers into culstis, spawns extra residents, then plays particles and a sound. Every
 * mob spawned here is made persistent, restricted to the village center and radius, and tagged in
 * persistent data with the village keys. isCultAlly, isCultVillageEntity and tickGuard read those
 * tags back. All randomness draws from the level's random source.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.NetherExp;
import com.benji.netherman.entity.BelieverEntity;
import com.benji.netherman.entity.GildedGolemEntity;
import com.github.prinevo.depthsofdevotion.data.DODData;
import com.github.prinevo.depthsofdevotion.entity.DODCulstisEntity;
import com.github.prinevo.depthsofdevotion.entity.DODCulstisProfession;
import com.github.prinevo.depthsofdevotion.registry.DODModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

public final class DODCultVillageLogic {
    /**
     * Persistent data keys written by markCultVillageEntity and read back by isCultAlly,
     * isCultVillageEntity and tickGuard.
     */
    public static final String CULT_VILLAGE = "DODCultVillage";
    public static final String CULT_VILLAGE_ID = "DODCultVillageId";
    public static final String CULT_GUARD = "DODCultVillageGuard";
    /**
     * Serves as the recorded village radius and the mob restriction radius, as the horizontal
     * reach of canConvert, and as the spread of the particle burst.
     */
    public static final int RADIUS = 52;

    /**
     * Red dust at scale 1.35, used only by burst.
     */
    private static final DustParticleOptions RITUAL_DUST = new DustParticleOptions(new Vector3f(0.85F, 0.02F, 0.02F), 1.35F);

    private DODCultVillageLogic() {
    }

    /**
     * Refuses if the center already lies inside a recorded cult village. Otherwise it allows
     * conversion only when no living villager stands in a box reaching RADIUS blocks sideways and
     * 24 blocks up and down from the center block.
     */
    public static boolean canConvert(ServerLevel level, BlockPos center) {
        if (DODCultVillageData.isInsideAny(level, center)) return false;
        var area = new AABB(center).m_82377_(RADIUS, 24.0D, RADIUS);
        return level.m_6443_(Villager.class, area, LivingEntity::m_6084_).isEmpty();
    }

    public static void convert(ServerLevel level, ServerPlayer player, BlockPos center) {
        // The returned record's id, center and radius bind and tag every mob spawned below, so it
        // must be created before any spawning.
        DODCultVillageSavedData.CultVillage village = DODCultVillageData.add(level, center, RADIUS);
        // The changed-block count is used only in the final message to the player.
        int changed = DODCultVillageBlocks.convertVillage(level, center, RADIUS);
        DODCultVillageQuarry.build(level, center, RADIUS);
        convertFollowersWithPlayer(level, player, village);
        spawnPopulation(level, village);
        burst(level, center);
        level.m_5594_(null, center, SoundEvents.f_12563_, SoundSource.HOSTILE, 0.9F, 0.55F);
        player.m_213846_(Component.m_237113_("The village becomes a cult village. Blocks changed: " + changed));
    }

    /**
     * Scans 96 blocks sideways and 32 vertically around the player for living believers owned by
     * that player. Each one is replaced by a culstis of random profession at its position, facing
     * the same way.
     */
    private static void convertFollowersWithPlayer(ServerLevel level, ServerPlayer player, DODCultVillageSavedData.CultVillage village) {
        var area = player.m_20191_().m_82377_(96.0D, 32.0D, 96.0D);
        // The matches are held in a separate list, which the loop iterates while discarding
        // believers from the level.
        List<BelieverEntity> believers = new ArrayList<>(level.m_6443_(
                BelieverEntity.class,
                area,
                believer -> believer.m_6084_() && DODFollowerEvents.isOwnedBy(believer, player.m_20148_())
        ));
        for (BelieverEntity believer : believers) {
            DODCulstisProfession profession = professionFromIndex(level.f_46441_.m_188503_(4));
            DODCulstisEntity culstis = spawnCulstis(level, believer.m_20183_(), village, profession);
            // The believer is discarded only when its replacement was created, so a failed spawn
            // leaves it in place.
            if (culstis != null) {
                culstis.m_146922_(believer.m_146908_());
                culstis.m_146926_(believer.m_146909_());
                believer.m_146870_();
            }
        }
    }

    /**
     * Spawns 5 to 8 culstis (5 plus nextInt(4)) up to 28 blocks from the center on each axis. Each
     * Netherman resident is then rolled independently: doctor 28%, trader 28%, blacksmith 18% and
     * gilded golem 35%. Only the golem is tagged as a guard.
     */
    private static void spawnPopulation(ServerLevel level, DODCultVillageSavedData.CultVillage village) {
        int cultists = 5 + level.f_46441_.m_188503_(4);
        for (int i = 0; i < cultists; i++) {
            spawnCulstis(level, randomSurface(level, village.center(), 28), village, professionFromIndex(level.f_46441_.m_188503_(4)));
        }
        if (level.f_46441_.m_188501_() < 0.28F) spawnNetherman(level, NetherExp.DOCTOR.get(), randomSurface(level, village.center(), 24), village, false);
        if (level.f_46441_.m_188501_() < 0.28F) spawnNetherman(level, NetherExp.TRADER.get(), randomSurface(level, village.center(), 24), village, false);
        if (level.f_46441_.m_188501_() < 0.18F) spawnNetherman(level, NetherExp.BLACKSMITH.get(), randomSurface(level, village.center(), 24), village, false);
        if (level.f_46441_.m_188501_() < 0.35F) spawnNetherman(level, NetherExp.GILDED_GOLEM.get(), randomSurface(level, village.center(), 20), village, true);
    }

    /**
     * Callers pass 0 to 3. Index 0 and any unlisted value give CULTIST, so each of the four
     * professions has a one-in-four chance.
     */
    private static DODCulstisProfession professionFromIndex(int index) {
        return switch (index) {
            case 1 -> DODCulstisProfession.DOCTOR;
            case 2 -> DODCulstisProfession.TRADER;
            case 3 -> DODCulstisProfession.QUARRYMAN;
            default -> DODCulstisProfession.CULTIST;
        };
    }

    /**
     * Returns null when the entity type yields no instance, and callers must handle that.
     */
    private static DODCulstisEntity spawnCulstis(ServerLevel level, BlockPos pos, DODCultVillageSavedData.CultVillage village, DODCulstisProfession profession) {
        DODCulstisEntity culstis = DODModEntities.CULSTIS.get().m_20615_(level);
        if (culstis == null) return null;
        // Centers the mob in the block column at the given height, with a random yaw.
        culstis.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        // Runs normal spawn setup with the local difficulty before persistence and the home area
        // are applied.
        culstis.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
        // Persistence stops despawning, and the restriction below keeps the mob within the village
        // radius of its center.
        culstis.m_21530_();
        culstis.setCulstisProfession(profession);
        culstis.setCultVillageId(village.id());
        culstis.m_21446_(village.center(), village.radius());
        markCultVillageEntity(culstis, village, false);
        // Added to the world last, after every field and tag is set.
        level.m_7967_(culstis);
        return culstis;
    }

    /**
     * Same setup as spawnCulstis without a profession or id setter. The guard flag adds the tag
     * that tickGuard requires.
     */
    private static void spawnNetherman(ServerLevel level, EntityType<? extends Mob> type, BlockPos pos, DODCultVillageSavedData.CultVillage village, boolean guard) {
        Mob mob = type.m_20615_(level);
        if (mob == null) return;
        mob.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.EVENT, null, null);
        mob.m_21530_();
        mob.m_21446_(village.center(), village.radius());
        markCultVillageEntity(mob, village, guard);
        level.m_7967_(mob);
    }

    /**
     * Acts only on golems tagged as guards. It keeps a current target that is alive and still
     * valid. Otherwise it scans 22 blocks around the golem and targets the nearest valid entity by
     * squared distance, or clears the target with null when none is found.
     */
    public static void tickGuard(GildedGolemEntity guard, ServerLevel level) {
        if (!guard.getPersistentData().m_128471_(CULT_GUARD)) return;
        if (guard.m_5448_() != null && guard.m_5448_().m_6084_() && isValidGuardTarget(guard.m_5448_())) return;
        var area = guard.m_20191_().m_82400_(22.0D);
        LivingEntity bestTarget = null;
        double bestDistance = Double.MAX_VALUE;
        for (LivingEntity entity : level.m_6443_(LivingEntity.class, area, LivingEntity::m_6084_)) {
            if (entity == guard || !isValidGuardTarget(entity)) continue;
            double distance = guard.m_20280_(entity);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestTarget = entity;
            }
        }
        guard.m_6710_(bestTarget);
    }

    /**
     * Non-cultist players and non-ally monsters are targets. Cultist players, allies and
     * non-monster mobs are ignored.
     */
    private static boolean isValidGuardTarget(LivingEntity entity) {
        if (entity instanceof ServerPlayer player) return !DODData.isCultist(player);
        if (isCultAlly(entity)) return false;
        return entity instanceof Monster;
    }

    public static boolean isCultAlly(Entity entity) {
        if (entity instanceof DODCulstisEntity) return true;
        if (entity instanceof ServerPlayer player) return DODData.isCultist(player);
        if (entity.getPersistentData().m_128471_(CULT_VILLAGE)) return true;
        // Every entity from the Netherman mod counts as an ally
        var pkg = entity.getClass().getPackage();
        return pkg != null && pkg.getName().startsWith("com.benji.netherman.entity");
    }

    /**
     * Narrower than isCultAlly: it counts only culstis and tagged entities, not players or
     * untagged Netherman mobs.
     */
    public static boolean isCultVillageEntity(Entity entity) {
        return entity instanceof DODCulstisEntity || entity.getPersistentData().m_128471_(CULT_VILLAGE);
    }

    /**
     * Writes the village flag and id. The guard flag is only ever added here, never cleared.
     */
    public static void markCultVillageEntity(Entity entity, DODCultVillageSavedData.CultVillage village, boolean guard) {
        entity.getPersistentData().m_128379_(CULT_VILLAGE, true);
        entity.getPersistentData().m_128359_(CULT_VILLAGE_ID, village.id());
        if (guard) entity.getPersistentData().m_128379_(CULT_GUARD, true);
    }

    /**
     * Picks x and z uniformly within range of the center. For range 28, nextInt(57) - 28 gives -28
     * to 28. The height comes from the top motion-blocking block ignoring leaves, so the mob lands
     * on the surface.
     */
    private static BlockPos randomSurface(ServerLevel level, BlockPos center, int range) {
        int x = center.m_123341_() + level.f_46441_.m_188503_(range * 2 + 1) - range;
        int z = center.m_123343_() + level.f_46441_.m_188503_(range * 2 + 1) - range;
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, y, z);
    }

    /**
     * Sends 160 dust particles at random angles, from 2 to just under 54 blocks out (2 plus a
     * fraction of RADIUS) and 0.5 to 8.5 blocks above the center.
     */
    private static void burst(ServerLevel level, BlockPos center) {
        for (int i = 0; i < 160; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            double distance = 2.0D + level.f_46441_.m_188500_() * RADIUS;
            double x = center.m_123341_() + Math.cos(angle) * distance;
            double z = center.m_123343_() + Math.sin(angle) * distance;
            double y = center.m_123342_() + 0.5D + level.f_46441_.m_188500_() * 8.0D;
            level.m_8767_(RITUAL_DUST, x, y, z, 1, 0.12D, 0.12D, 0.12D, 0.0D);
        }
    }
}
