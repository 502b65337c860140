// Stand-in for Minecraft 1.20.1's LivingEntity: health, hurting and dying through Forge's events, effects, the main hand.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;

public class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private float health;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = { ItemStack.f_41583_ };

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = DefaultAttributes.m_22297_(type);
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_);
    }

    public float m_21233_() {
        return (float) attributes.m_22245_(Attributes.f_22276_);
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    /**
     * Posts no LivingHealEvent here, unlike Forge's heal, which lets listeners change or cancel
     * the amount.
     */
    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    /**
     * Always 1 here; Minecraft varies the pitch at random.
     */
    public float m_6100_() {
        return 1.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    /**
     * Stores nothing here; Minecraft records the mob as the last attacker.
     */
    public void m_6703_(LivingEntity mob) {
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    /** Forge asks LivingAttackEvent first; a death asks LivingDeathEvent before the entity dies. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Skips armor, invulnerability ticks and Forge's LivingHurtEvent and LivingDamageEvent,
        // which Minecraft's hurt applies.
        if (m_9236_().m_5776_() || m_213877_() || m_21224_()) return false;
        if (m_20147_() && !"genericKill".equals(source.m_19385_())) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source))) return false;
        m_21153_(health - amount);
        if (health <= 0.0F) m_6667_(source);
        return true;
    }

    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    public void m_6667_(DamageSource source) {
        if (dead || m_213877_()) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        m_9236_().entityDied(this);
    }

    @Override
    public void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128347_("Health", health);
    }

    @Override
    public void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Health")) health = (float) tag.m_128459_("Health");
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() == Event.Result.DENY) return false;
        // Replaces any instance of the same effect outright; Minecraft merges with an existing
        // instance and posts MobEffectEvent.Added.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return effects;
    }
}
