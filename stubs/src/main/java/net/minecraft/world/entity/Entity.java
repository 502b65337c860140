// Stand-in for Minecraft 1.20.1's Entity: position, motion, id, persistent data, removal and saving.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public enum RemovalReason { KILLED, DISCARDED }

    private final EntityType<?> type;
    private Level level;
    private int id;
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public int f_19797_;
    public boolean f_19864_;
    protected final RandomSource f_19796_;
    private CompoundTag persistentData = new CompoundTag();
    private RemovalReason removalReason;
    private Component customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private int remainingFireTicks;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Takes the level's random source, so entities share one sequence; in Minecraft each
        // entity gets its own.
        this.f_19796_ = level.f_46441_;
        // Ids come from the level here; Minecraft takes them from one counter shared by all
        // entities.
        this.id = level.nextEntityId();
        this.uuid = new UUID(f_19796_.m_188503_(Integer.MAX_VALUE) * 4294967296L + f_19796_.m_188503_(Integer.MAX_VALUE), f_19796_.m_188503_(Integer.MAX_VALUE) * 4294967296L + f_19796_.m_188503_(Integer.MAX_VALUE));
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /**
     * This is 0.85 of the height for every entity; in Minecraft some types override it, such as
     * players at 1.62.
     */
    public float getEyeHeight() {
        return type.height * 0.85F;
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    /** The unit vector the entity looks along, from its pitch and yaw. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public AABB m_20191_() {
        double half = type.width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, yRot, xRot);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double mx, double my, double mz) {
        m_20256_(new Vec3(mx, my, mz));
    }

    public void m_5997_(double px, double py, double pz) {
        m_20256_(deltaMovement.m_82520_(px, py, pz));
    }

    /**
     * This only counts fire down; Minecraft's tick also moves the entity and raises f_19797_ by
     * one on each call.
     */
    public void m_8119_() {
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public boolean m_6084_() {
        return removalReason == null;
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        level.removeEntity(this, reason);
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void m_6593_(Component name) {
        this.customName = name;
    }

    public Component m_7770_() {
        return customName;
    }

    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    public Component m_7755_() {
        // Falls back to a literal title-case type name here; Minecraft uses the type's
        // translatable description.
        return customName != null ? customName : Component.m_237113_(type.description());
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /**
     * Plays nothing here; Minecraft plays the sound at the entity unless it is silent.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    public void m_213846_(Component message) {
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** Writes position, motion, rotation, id, name, flags and Forge's data, then the entity's own data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // These keys differ from Minecraft's, which stores Pos, Motion and Rotation as lists and
        // the custom name as JSON text.
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128347_("Yaw", yRot);
        tag.m_128347_("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        tag.m_128405_("Age", f_19797_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("CustomNameVisible", customNameVisible);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), (float) tag.m_128459_("Yaw"), (float) tag.m_128459_("Pitch"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        uuid = tag.m_128342_("UUID");
        f_19797_ = tag.m_128451_("Age");
        remainingFireTicks = tag.m_128451_("Fire");
        invulnerable = tag.m_128471_("Invulnerable");
        customNameVisible = tag.m_128471_("CustomNameVisible");
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        persistentData = tag.m_128469_("ForgeData").m_6426_();
        m_7378_(tag);
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }
}
