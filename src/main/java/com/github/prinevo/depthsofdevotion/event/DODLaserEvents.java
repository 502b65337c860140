/*
 * Gives lasers flagged DODFriendlyLaser a bounded lifetime on the server. At the end of a level
 * tick whose m_46467_ value is a multiple of 20, it gathers every flagged laser within ±30,000,000
 * on x and z between the level's two height bounds. Each laser without a stored death time gets
 * one 240 ahead; lasers with one are discarded once it passes or once their own counter exceeds
 * 300.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.entity.LaserEntity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "depthsofdevotion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DODLaserEvents {

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        if (level.m_46467_() % 20L != 0L) {
            return;
        }

        long now = level.m_46467_();

        List<LaserEntity> lasers = level.m_6443_(
                LaserEntity.class,
                new AABB(
                        -30000000, level.m_141937_(), -30000000,
                        30000000, level.m_151558_(), 30000000
                ),
                laser -> laser.getPersistentData().m_128471_("DODFriendlyLaser")
        );

        for (LaserEntity laser : lasers) {
            long deathAt = laser.getPersistentData().m_128454_("DODLaserDeathTime");

            // A value of zero or less means the laser has not been stamped yet, so its first check
            // only stamps it. A laser stamped at 1000 gets 1240 and is discarded at the check
            // where the time reaches 1240.
            if (deathAt <= 0L) {
                laser.getPersistentData().m_128356_("DODLaserDeathTime", now + 12L * 20L);
                continue;
            }

            // The counter test discards a laser past 300 even if its stored time is still ahead.
            if (now >= deathAt || laser.f_19797_ > 300) {
                laser.m_142687_(Entity.RemovalReason.DISCARDED);
            }
        }
    }

    private DODLaserEvents() {
    }
}
