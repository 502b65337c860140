// Stand-in for Minecraft 1.20.1's Arrow: owner, launch motion and base damage (flight is not simulated).
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Entity {
    private UUID ownerUUID;
    private Entity owner;
    private double baseDamage = 2.0D;

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, double x, double y, double z) {
        this(EntityType.f_20548_, level);
        m_6021_(x, y, z);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** The owner, looked up by its UUID once the arrow was loaded. */
    public Entity m_19749_() {
        if (owner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level) owner = level.m_8791_(ownerUUID);
        return owner;
    }

    /**
     * Ignores inaccuracy and sets no rotation, while Minecraft adds random spread scaled by it.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        m_20256_(new Vec3(x, y, z).m_82541_().m_82490_(velocity));
    }

    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    public double m_36789_() {
        return baseDamage;
    }

    /**
     * Saves only owner and damage, unlike Minecraft's arrow, which also saves pickup, life and
     * shake data.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128347_("damage", baseDamage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        ownerUUID = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        owner = null;
        baseDamage = tag.m_128459_("damage");
    }
}
