/*
 * Makes a believer mob also act as a merchant whose offers depend on a profession and a trade
 * level. DODCulstisTrades builds the offers from profession and tradeLevel, and they are cached in
 * offers until a profession change or a load clears them or a level-up rebuilds them. Each
 * completed trade adds xp, and reaching tradeLevel times 20 raises the level (up to 5), resets xp
 * and rebuilds the offers. On the server, an interaction records the trading player, opens a
 * MerchantMenu backed by this entity and sends it the offers, level and xp. Profession, level and
 * xp go into the saved tag, while the village id is kept in persistent data.
 */
package com.github.prinevo.depthsofdevotion.entity;

import com.benji.netherman.entity.BelieverEntity;
import com.benji.netherman.entity.GhastlyEntity;
import com.benji.netherman.entity.GuardianEntity;
import com.benji.netherman.entity.StatueBossunitEntity;
import com.benji.netherman.entity.StatueEntity;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class DODCulstisEntity extends BelieverEntity implements Merchant {
    /**
     * Keys for saved values; VILLAGE_ID is written to persistent data, not to the tag handled by
     * m_7380_ and m_7378_.
     */
    private static final String PROFESSION = "DODCulstisProfession";
    private static final String TRADE_LEVEL = "DODCulstisTradeLevel";
    private static final String XP = "DODCulstisXp";
    private static final String VILLAGE_ID = "DODCultVillageId";

    private Player tradingPlayer;
    /**
     * Null means the next m_6616_ call rebuilds the offers from the current profession and level.
     */
    private MerchantOffers offers;
    private DODCulstisProfession profession = DODCulstisProfession.CULTIST;
    /**
     * Stays within 1 to 5: it is clamped on load and only incremented while below 5.
     */
    private int tradeLevel = 1;
    private int xp;

    public DODCulstisEntity(EntityType<? extends DODCulstisEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from Mob's base attribute builder and overrides four attribute values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22279_, 0.25D)
            .m_22268_(Attributes.f_22277_, 32.0D)
            .m_22268_(Attributes.f_22278_, 0.05D);
    }

    @Override
    protected void m_8099_() {
        // Goals are added with priorities 0 through 7 in this order.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The predicate leaves GhastlyEntity, GuardianEntity, StatueEntity and
        // StatueBossunitEntity out, so the mob flees only from other Monster instances within 8
        // blocks, at speed 0.8 or 1.1.
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<Monster>(this, Monster.class, 8.0F, 0.8D, 1.1D, entity -> !(entity instanceof GhastlyEntity)
            && !(entity instanceof GuardianEntity)
            && !(entity instanceof StatueEntity)
            && !(entity instanceof StatueBossunitEntity)));
        this.f_21345_.m_25352_(2, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(3, new MoveTowardsRestrictionGoal(this, 0.75D));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.75D));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs only on the server, on ticks divisible by 200, and only while m_21534_ still equals
        // BlockPos.f_121853_; it then passes the current block position and 32 to m_21446_.
        if (!this.m_9236_().m_5776_() && this.f_19797_ % 200 == 0 && this.m_21534_() == BlockPos.f_121853_) {
            this.m_21446_(this.m_20183_(), 32);
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // When m_6144_ is true, the parent handles the interaction and no trading menu opens.
        if (player.m_6144_()) {
            return super.m_6071_(player, hand);
        }

        // With a non-empty held stack the parent is tried first; its result is returned only if
        // m_19077_ accepts it, otherwise trading goes ahead.
        if (!player.m_21120_(hand).m_41619_()) {
            InteractionResult result = super.m_6071_(player, hand);
            if (result.m_19077_()) {
                return result;
            }
        }

        if (!this.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // The trader is recorded before the menu opens, so m_7962_ returns this player while
            // the menu is in use.
            this.m_7189_(player);
            OptionalInt id = serverPlayer.m_5893_(new SimpleMenuProvider((windowId, inventory, p) -> new MerchantMenu(windowId, inventory, this), this.m_5446_()));
            if (id.isPresent()) {
                // Offers are sent only when m_5893_ returned a window id, together with
                // tradeLevel, xp and the m_7826_ flag.
                serverPlayer.m_7662_(id.getAsInt(), this.m_6616_(), this.tradeLevel, this.m_7809_(), this.m_7826_(), true);
            }
        }

        return InteractionResult.m_19078_(this.m_9236_().m_5776_());
    }

    @Override
    public Component m_5446_() {
        // CULTIST has no case of its own and takes the default name.
        String name = switch (this.profession) {
            case DOCTOR -> "Cult Doctor";
            case TRADER -> "Cult Trader";
            case QUARRYMAN -> "Cult Quarryman";
            default -> "Culstis";
        };
        return Component.m_237113_(name);
    }

    public DODCulstisProfession getCulstisProfession() {
        return this.profession;
    }

    public void setCulstisProfession(DODCulstisProfession profession) {
        // Null becomes CULTIST, and clearing offers makes the next m_6616_ call rebuild them for
        // the new profession at the current level.
        this.profession = profession == null ? DODCulstisProfession.CULTIST : profession;
        this.offers = null;
    }

    public void setCultVillageId(String id) {
        // A null id is stored as an empty string.
        this.getPersistentData().m_128359_(VILLAGE_ID, id == null ? "" : id);
    }

    public String getCultVillageId() {
        return this.getPersistentData().m_128461_(VILLAGE_ID);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The profession is saved by its lowercase id, which byName reads back on load.
        tag.m_128359_(PROFESSION, this.profession.id());
        tag.m_128405_(TRADE_LEVEL, this.tradeLevel);
        tag.m_128405_(XP, this.xp);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.profession = DODCulstisProfession.byName(tag.m_128461_(PROFESSION));
        // A stored level is clamped to 1..5, so 0 loads as 1 and 9 loads as 5; xp below 0 loads as
        // 0.
        this.tradeLevel = Math.max(1, Math.min(5, tag.m_128451_(TRADE_LEVEL)));
        this.xp = Math.max(0, tag.m_128451_(XP));
        // Dropping the cache makes the offers follow the loaded profession and level.
        this.offers = null;
    }

    @Override
    public void m_7189_(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    @Nullable
    @Override
    public Player m_7962_() {
        return this.tradingPlayer;
    }

    @Override
    public MerchantOffers m_6616_() {
        if (this.offers == null) {
            // Built only on first use after the cache was cleared; m_6255_ can also replace the
            // cache directly.
            this.offers = DODCulstisTrades.create(this.profession, this.tradeLevel);
        }
        return this.offers;
    }

    @Override
    public void m_6255_(@Nullable MerchantOffers offers) {
        this.offers = offers;
    }

    @Override
    public void m_6996_(MerchantOffer offer) {
        offer.m_45374_();
        this.xp += offer.m_45379_();
        // The threshold grows with the level: at level 2, xp reaching 40 moves to level 3 and any
        // surplus is lost when xp resets to 0. At level 5 xp keeps accumulating.
        if (this.xp >= this.tradeLevel * 20 && this.tradeLevel < 5) {
            this.tradeLevel++;
            this.xp = 0;
            // The list is rebuilt as new offer objects, so the use counts of the earlier offers
            // are not carried over.
            this.offers = DODCulstisTrades.create(this.profession, this.tradeLevel);
            this.m_5496_(SoundEvents.f_12509_, 1.0F, 0.65F);
        }
    }

    @Override
    public void m_7713_(ItemStack stack) {
        // Plays the sound only for a non-empty stack.
        if (!stack.m_41619_()) {
            this.m_5496_(this.m_7596_(), 0.75F, this.m_6100_());
        }
    }

    @Override
    public int m_7809_() {
        return this.xp;
    }

    @Override
    public void m_6621_(int xp) {
        // Negative values are stored as 0.
        this.xp = Math.max(0, xp);
    }

    @Override
    public boolean m_7826_() {
        return true;
    }

    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.f_12508_;
    }

    @Override
    public boolean m_183595_() {
        return this.m_9236_().m_5776_();
    }
}
