/*
 * Mixin into LaserEntity's tick that gives lasers tagged DODFriendlyLaser a time limit and a
 * damage pulse on behalf of a player. Its state lives in three persistent-data keys: the friendly
 * flag, a death time, and the owner id. DODAbilityEvents.isValidHostileTarget decides which
 * entities get hurt.
 */
package com.github.prinevo.depthsofdevotion.mixin;

import com.benji.netherman.entity.LaserEntity;
import com.github.prinevo.depthsofdevotion.event.DODAbilityEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LaserEntity.class)
public abstract class DODLaserMixin extends Mob {

    /**
     * Exists only to satisfy the Mob superclass constructor that this class extends.
     */
    protected DODLaserMixin(final EntityType<? extends Mob> type, final Level level) {
        super(type, level);
    }

    // Friendly lasers replace the original tick: they damage hostiles near them and expire after a fixed lifetime.
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void depthsofdevotion$ownedLaserLifetime(final CallbackInfo ci) {
        final CompoundTag data = this.getPersistentData();
        // Untagged lasers return without cancelling, so their own tick runs as before.
        if (!data.m_128471_("DODFriendlyLaser")) return;
        // On the client side it also returns without cancelling, so the laser's own tick still
        // runs there.
        if (!(this.m_9236_() instanceof final ServerLevel level)) return;

        final long now = level.m_46467_();
        long deathTime = data.m_128454_("DODLaserDeathTime");
        // A value of 0 or less counts as unset; the first server tick at time 1000 stores 1240.
        if (deathTime <= 0L) {
            deathTime = now + 240L;
            data.m_128356_("DODLaserDeathTime", deathTime);
        }

        // Two limits: the stored death time, or the entity's own counter f_19797_ passing 280.
        if (now >= deathTime || this.f_19797_ > 280) {
            this.m_142687_(Entity.RemovalReason.DISCARDED);
            ci.cancel();
            return;
        }

        // Damage is applied only on every fourth value of f_19797_, and only while an owner id is
        // stored.
        if (this.f_19797_ % 4 == 0 && data.m_128403_("DODLaserOwner")) {
            final ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(data.m_128342_("DODLaserOwner"));
            // If the owner is not found on the server, no damage is dealt, but the laser still
            // expires on schedule.
            if (owner != null) {
                final AABB hitBox = this.m_20191_().m_82400_(0.45D);
                for (LivingEntity target : level.m_6443_(LivingEntity.class, hitBox, e -> DODAbilityEvents.isValidHostileTarget(owner, e))) {
                    // Each pulse deals 3.0F through a damage source taken from the owner, so the
                    // hit is attributed to that player.
                    target.m_6469_(owner.m_269291_().m_269425_(), 3.0F);
                    target.m_20254_(2);
                }
            }
        }

        // The original tick never runs for friendly lasers on the server.
        ci.cancel();
    }
}
