/*
 * Server-side block entity for a player-owned camp that keeps one manipulator mob anchored beside
 * its core, binds nearby prisoner mobs to it and periodically produces loot. The tick does nothing
 * on the client or while no owner is set or online. Every 20 game ticks it maintains the
 * manipulator, drags villagers and piglins toward it, prunes and re-tethers bound prisoners,
 * claims new ones up to the configured cap and kills unclaimed extras. While any prisoner is
 * bound, a timer counts up to the configured interval and then places a random reward into a
 * container directly above the core or drops it there. Owner, manipulator id, respawn time, timer
 * and prisoner set persist through the block entity's NBT.
 */
package com.github.prinevo.depthsofdevotion.block.entity;

import com.benji.netherman.NetherExp;
import com.benji.netherman.entity.ManipulatorEntity;
import com.benji.netherman.entity.PiglinPrisonerEntity;
import com.benji.netherman.entity.VillagerPrisonerEntity;
import com.github.prinevo.depthsofdevotion.config.DODConfig;
import com.github.prinevo.depthsofdevotion.data.DODData;
import com.github.prinevo.depthsofdevotion.event.DODDevotionEvents;
import com.github.prinevo.depthsofdevotion.registry.DODBlockEntities;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CultCampCoreBlockEntity extends BlockEntity {
    /**
     * Keys stored in the manipulator's persistent data; together they let isThisCampManipulator
     * tell this camp's manipulator from any other, the position being the core's packed BlockPos.
     */
    private static final String CAMP_MANIPULATOR = "DODCampManipulator";
    private static final String CAMP_OWNER = "DODCampOwner";
    private static final String CAMP_POS = "DODCampPos";
    /**
     * Respawn delay after the manipulator is lost: 1200 ticks plus a random 0 to 4800, so between
     * 60 and 300 seconds at 20 ticks per second.
     */
    private static final int MIN_RESPAWN_TICKS = 20 * 60;
    private static final int MAX_EXTRA_RESPAWN_TICKS = 20 * 240;

    private UUID owner;
    /**
     * UUID of the current manipulator; null once it has been declared lost and until the next one
     * spawns.
     */
    private UUID manipulatorId;
    /**
     * UUIDs of bound prisoners; addPrisoner keeps its size within CAMP_MAX_PRISONERS.
     */
    private final Set<UUID> assignedPrisoners = new HashSet<>();
    /**
     * Ticks counted toward the next reward; reset to zero each time a reward is produced.
     */
    private int generateTimer = 0;
    /**
     * Game time at which a replacement manipulator may spawn; 0 means no wait is pending, so a
     * fresh camp spawns one on its first upkeep.
     */
    private long nextManipulatorRespawnAt = 0L;

    public CultCampCoreBlockEntity(BlockPos pos, BlockState state) {
        super(DODBlockEntities.CULT_CAMP_CORE.get(), pos, state);
    }

    /**
     * Ticker entry point, called each tick; both the upkeep and the reward timer stop while the
     * owner is offline.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, CultCampCoreBlockEntity be) {
        if (level.m_5776_() || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        if (be.owner == null) {
            return;
        }

        // Looks the owner up among players connected to the server, so a null result covers an
        // owner who is offline.
        ServerPlayer owner = serverLevel.m_7654_().m_6846_().m_11259_(be.owner);
        if (owner == null) {
            return; // Owner must be online to upkeep or receive feedback
        }

        // Upkeep runs once every 20 ticks. Prisoner pruning happens before new prisoners are
        // bound and before the overload check, so that the cap is compared against live prisoners
        // only.
        if (serverLevel.m_46467_() % 20L == 0L) {
            be.maintainSingleManipulator(serverLevel, pos);
            be.pullVictimsTowardManipulator(serverLevel, pos);
            be.refreshBoundPrisoners(serverLevel, pos);
            // Refresh runs before this call and re-tags every live bound prisoner, so those are
            // skipped here instead of failing addPrisoner's duplicate check and being sacrificed.
            be.autoAssignPrisoners(serverLevel, pos, owner);
            be.killOverloadPrisoners(serverLevel, pos);
        }

        if (be.assignedPrisoners.isEmpty()) {
            return;
        }

        // The timer advances only on ticks with at least one bound prisoner and is not reset when
        // the set empties; with CAMP_GENERATE_TICKS at 1200, a reward comes after 1200 such ticks,
        // which need not be consecutive.
        be.generateTimer++;
        if (be.generateTimer < DODConfig.CAMP_GENERATE_TICKS.get()) {
            return;
        }
        be.generateTimer = 0;

        be.spawnCampReward(serverLevel, pos);
        be.m_6596_();
    }

    /**
     * Keeps one live manipulator per camp: a live one is de-duplicated and leashed, a lost one
     * starts the respawn delay, and once the delay passes a new one is spawned. Each upkeep takes
     * at most one of these branches.
     */
    private void maintainSingleManipulator(ServerLevel level, BlockPos pos) {
        long now = level.m_46467_();
        ManipulatorEntity current = getManipulator(level);

        if (current != null && current.m_6084_()) {
            AABB cleanupBox = new AABB(pos).m_82400_(28.0D);
            // Matches by owner and camp tags, so only another manipulator of this camp inside this
            // box is removed, not one of the same owner's other camps.
            for (ManipulatorEntity extra : level.m_6443_(ManipulatorEntity.class, cleanupBox,
                    m -> isThisCampManipulator(m) && !m.m_20148_().equals(current.m_20148_()))) {
                extra.m_146870_();
            }

            // Keep the manipulator anchored at the camp.
            current.m_6710_(null);
            current.m_6703_(null);
            current.getPersistentData().m_128379_(CAMP_MANIPULATOR, true);
            current.getPersistentData().m_128362_(CAMP_OWNER, owner);
            current.m_21530_();

            double anchorX = pos.m_123341_() + 1.5D;
            double anchorY = pos.m_123342_() + 1.0D;
            double anchorZ = pos.m_123343_() + 0.5D;
            // The anchor is one block east of the core and one up. Beyond 12 blocks the
            // manipulator is teleported back and its path cleared; between 5 and 12 it walks back
            // at speed 1.15; within 5 blocks it is left alone.
            double distanceSq = current.m_20275_(anchorX, anchorY, anchorZ);
            if (distanceSq > 12.0D * 12.0D) {
                current.m_6021_(anchorX, anchorY, anchorZ);
                current.m_21573_().m_26573_();
            } else if (distanceSq > 5.0D * 5.0D) {
                current.m_21573_().m_26519_(anchorX, anchorY, anchorZ, 1.15D);
            }
            return;
        }

        // First upkeep after the manipulator is found dead or missing: the delay is scheduled and
        // the id dropped, so the next branch can spawn once the time arrives. A manipulator whose
        // entity is not loaded in this level is also treated as missing here.
        if (manipulatorId != null && nextManipulatorRespawnAt <= 0L) {
            nextManipulatorRespawnAt = now + MIN_RESPAWN_TICKS + level.f_46441_.m_188503_(MAX_EXTRA_RESPAWN_TICKS + 1);
            manipulatorId = null;
            m_6596_();
            return;
        }

        // Reached with no id either on a fresh camp, where nextManipulatorRespawnAt is 0, or after
        // the scheduled delay; e.g. lost at time 10000 with a random extra of 600 gives a spawn at
        // or after 11800.
        if (manipulatorId == null && now >= nextManipulatorRespawnAt) {
            spawnManipulator(level, pos);
        }
    }

    private ManipulatorEntity getManipulator(ServerLevel level) {
        if (manipulatorId == null) {
            return null;
        }
        // Resolves the stored UUID in this level; anything not found, or not a manipulator, yields
        // null.
        return level.m_8791_(manipulatorId) instanceof ManipulatorEntity manipulator ? manipulator : null;
    }

    private void spawnManipulator(ServerLevel level, BlockPos pos) {
        // If creation yields null, nothing changes and the next upkeep tries again.
        ManipulatorEntity manipulator = NetherExp.MANIPULATOR.get().m_20615_(level);
        if (manipulator == null) {
            return;
        }

        manipulator.m_7678_(pos.m_123341_() + 1.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D, 0.0F, 0.0F);
        manipulator.getPersistentData().m_128379_(CAMP_MANIPULATOR, true);
        manipulator.getPersistentData().m_128362_(CAMP_OWNER, owner);
        manipulator.getPersistentData().m_128356_(CAMP_POS, pos.m_121878_());
        manipulator.m_21530_();
        level.m_7967_(manipulator);
        manipulatorId = manipulator.m_20148_();
        // Resetting to 0 re-arms the lost-manipulator branch so the next loss schedules a fresh
        // delay.
        nextManipulatorRespawnAt = 0L;
        m_6596_();
    }

    private boolean isThisCampManipulator(ManipulatorEntity manipulator) {
        CompoundTag data = manipulator.getPersistentData();
        // All three tags must match, including the packed core position, so same-owner
        // manipulators of other camps never match.
        return data.m_128471_(CAMP_MANIPULATOR)
                && data.m_128403_(CAMP_OWNER)
                && owner != null
                && owner.equals(data.m_128342_(CAMP_OWNER))
                && data.m_128454_(CAMP_POS) == m_58899_().m_121878_();
    }

    /**
     * Drags loaded villagers and piglins horizontally toward a live manipulator. The box reaches
     * at least 12 blocks, or CAMP_RADIUS plus 4 when larger: radius 10 gives 14.
     */
    private void pullVictimsTowardManipulator(ServerLevel level, BlockPos pos) {
        ManipulatorEntity manipulator = getManipulator(level);
        if (manipulator == null || !manipulator.m_6084_()) {
            return;
        }

        AABB pullBox = new AABB(pos).m_82400_(Math.max(12, DODConfig.CAMP_RADIUS.get() + 4));
        for (LivingEntity victim : level.m_6443_(LivingEntity.class, pullBox,
                e -> e instanceof Villager || e instanceof Piglin)) {
            if (!victim.m_6084_()) continue;

            Vec3 toManipulator = manipulator.m_20182_().m_82546_(victim.m_20182_());
            // Mobs within 2 blocks (squared distance 4) are left alone.
            if (toManipulator.m_82556_() <= 4.0D) continue;

            // Adds a 0.22 block-per-tick horizontal nudge and leaves vertical motion as it is;
            // setting hurtMarked makes the server send the new velocity to clients.
            Vec3 pull = toManipulator.m_82541_().m_82490_(0.22D);
            victim.m_20256_(victim.m_20184_().m_82520_(pull.f_82479_, 0.0D, pull.f_82481_));
            victim.f_19864_ = true;
        }
    }

    /**
     * Claims unbound prisoners inside CAMP_RADIUS: each one addPrisoner accepts is tagged, linked
     * to the manipulator and earns the owner devotion and a chat message; one refused because the
     * camp is full is sacrificed.
     */
    private void autoAssignPrisoners(ServerLevel level, BlockPos pos, ServerPlayer owner) {
        AABB assignBox = new AABB(pos).m_82400_(DODConfig.CAMP_RADIUS.get());
        for (Entity entity : level.m_6443_(Entity.class, assignBox, DODDevotionEvents::isPrisoner)) {
            if (!(entity instanceof VillagerPrisonerEntity) && !(entity instanceof PiglinPrisonerEntity)) {
                continue;
            }
            // Prisoners tagged by any camp, this one or another, are skipped.
            if (entity.getPersistentData().m_128471_("DODAssignedToCamp")) {
                continue;
            }

            if (addPrisoner(entity.m_20148_())) {
                bindPrisoner(level, entity);
                DODData.addDevotion(owner, DODConfig.PRISONER_CAMP_GAIN.get(), true);
                owner.m_213846_(Component.m_237113_("A prisoner was chained to your sect quarry."));
            } else {
                sacrificeOverload(level, entity);
            }
        }
    }

    /**
     * Drops dead or unresolvable prisoners from the set, then reasserts the tags, persistence,
     * manipulator link and state of each remaining one.
     */
    private void refreshBoundPrisoners(ServerLevel level, BlockPos pos) {
        ManipulatorEntity manipulator = getManipulator(level);
        // -1 stands for no master when no manipulator currently resolves.
        int masterId = manipulator == null ? -1 : manipulator.m_19879_();

        // A prisoner whose entity is not loaded in this level also resolves to null and is
        // removed.
        assignedPrisoners.removeIf(uuid -> {
            Entity entity = level.m_8791_(uuid);
            return entity == null || !entity.m_6084_();
        });

        // Every bound prisoner is refreshed wherever it is, so one that strays is pulled back.
        for (Entity prisoner : assignedPrisoners.stream().map(level::m_8791_).toList()) {
            prisoner.m_20340_(false);
            prisoner.m_20331_(false);
            keepPersistent(prisoner);
            prisoner.getPersistentData().m_128379_("DODAssignedToCamp", true);
            prisoner.getPersistentData().m_128362_("DODCampOwner", owner);

            if (prisoner instanceof VillagerPrisonerEntity villagerPrisoner) {
                villagerPrisoner.setMasterId(masterId);
                villagerPrisoner.setEntityState(0);
            } else if (prisoner instanceof PiglinPrisonerEntity piglinPrisoner) {
                piglinPrisoner.setMasterId(masterId);
                piglinPrisoner.setEntityState(0);
            }

            double targetX = pos.m_123341_() + 0.5D;
            double targetY = pos.m_123342_();
            double targetZ = pos.m_123343_() + 0.5D;
            double distanceSq = prisoner.m_20275_(targetX, targetY, targetZ);
            // Tether: with CAMP_RADIUS 8 a prisoner may stray up to 18 blocks from the core's
            // center before it is teleported to stand on top of the core.
            if (distanceSq > Math.pow(DODConfig.CAMP_RADIUS.get() + 10.0D, 2.0D)) {
                prisoner.m_6021_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
            }
        }
        m_6596_();
    }

    /**
     * Once the camp is full, kills every prisoner in range that is neither in this set nor tagged
     * by some camp; prisoners bound elsewhere are spared.
     */
    private void killOverloadPrisoners(ServerLevel level, BlockPos pos) {
        if (assignedPrisoners.size() < DODConfig.CAMP_MAX_PRISONERS.get()) {
            return;
        }

        AABB killBox = new AABB(pos).m_82400_(DODConfig.CAMP_RADIUS.get());
        for (Entity entity : level.m_6443_(Entity.class, killBox, DODDevotionEvents::isPrisoner)) {
            if (assignedPrisoners.contains(entity.m_20148_())) {
                continue;
            }
            if (entity.getPersistentData().m_128471_("DODAssignedToCamp")) {
                continue;
            }
            sacrificeOverload(level, entity);
        }
    }

    /**
     * Same tagging and master link that refreshBoundPrisoners reapplies, done once at claim time
     * so the prisoner is bound before the next upkeep.
     */
    private void bindPrisoner(ServerLevel level, Entity prisoner) {
        prisoner.getPersistentData().m_128379_("DODAssignedToCamp", true);
        prisoner.getPersistentData().m_128362_("DODCampOwner", owner);
        keepPersistent(prisoner);

        ManipulatorEntity manipulator = getManipulator(level);
        int masterId = manipulator == null ? -1 : manipulator.m_19879_();
        if (prisoner instanceof VillagerPrisonerEntity villagerPrisoner) {
            villagerPrisoner.setMasterId(masterId);
            villagerPrisoner.setEntityState(0);
        } else if (prisoner instanceof PiglinPrisonerEntity piglinPrisoner) {
            piglinPrisoner.setMasterId(masterId);
            piglinPrisoner.setEntityState(0);
        }
    }

    private static void keepPersistent(Entity entity) {
        if (entity instanceof Mob mob) {
            mob.m_21530_();
        }
    }

    /**
     * Shows 12 particles, hurts living targets for 9999 and then discards the entity whatever the
     * outcome, so non-living entities are simply removed.
     */
    private void sacrificeOverload(ServerLevel level, Entity prisoner) {
        level.m_8767_(ParticleTypes.f_123755_, prisoner.m_20185_(), prisoner.m_20186_() + 1.0D, prisoner.m_20189_(), 12, 0.25D, 0.4D, 0.25D, 0.05D);
        DamageSource source = level.m_269111_().m_269425_();
        if (prisoner instanceof LivingEntity living) {
            living.m_6469_(source, 9999.0F);
        }
        prisoner.m_146870_();
    }

    public void setOwner(UUID owner) {
        this.owner = owner;
        m_6596_();
    }

    public UUID getOwner() {
        return owner;
    }

    /**
     * Read-only view backed by the live set, so later changes show through it.
     */
    public Set<UUID> getPrisoners() {
        return Collections.unmodifiableSet(assignedPrisoners);
    }

    public int getPrisonerCount() {
        return assignedPrisoners.size();
    }

    /**
     * Whether a prisoner slot is free; adds nothing.
     */
    public boolean hasFreePrisonerSlot() {
        return assignedPrisoners.size() < DODConfig.CAMP_MAX_PRISONERS.get();
    }

    /**
     * Returns false without change for a UUID already held or when the set is at
     * CAMP_MAX_PRISONERS; autoAssignPrisoners sacrifices the entity on false.
     */
    public boolean addPrisoner(UUID prisoner) {
        if (assignedPrisoners.contains(prisoner)) {
            return false;
        }
        if (assignedPrisoners.size() >= DODConfig.CAMP_MAX_PRISONERS.get()) {
            return false;
        }
        assignedPrisoners.add(prisoner);
        m_6596_();
        return true;
    }

    /**
     * Builds the one-line status shown to a viewer; "Owner: you" appears only when the viewer is
     * the owner. The container check looks at the block directly above the core, the same spot
     * rewards go to.
     */
    public Component statusMessage(ServerLevel level, BlockPos pos, ServerPlayer viewer) {
        boolean ownerOnline = owner != null && owner.equals(viewer.m_20148_());
        boolean hasChest = level.m_7702_(pos.m_7494_()) instanceof Container;
        ManipulatorEntity manipulator = getManipulator(level);
        boolean manipulatorAlive = manipulator != null && manipulator.m_6084_();

        String manipulatorText;
        if (manipulatorAlive) {
            manipulatorText = "Manipulator: active";
        } else if (nextManipulatorRespawnAt > level.m_46467_()) {
            long seconds = (nextManipulatorRespawnAt - level.m_46467_()) / 20L;
            manipulatorText = "Manipulator: respawning in " + seconds + "s";
        } else {
            manipulatorText = "Manipulator: preparing";
        }

        return Component.m_237113_("Sect Quarry | ").m_130940_(ChatFormatting.DARK_RED)
                .m_7220_(Component.m_237113_(ownerOnline ? "Owner: you" : "Owner: another cultist").m_130940_(ownerOnline ? ChatFormatting.RED : ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(" | Prisoners: " + assignedPrisoners.size() + "/" + DODConfig.CAMP_MAX_PRISONERS.get()).m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(" | " + manipulatorText).m_130940_(ChatFormatting.GRAY))
                .m_7220_(Component.m_237113_(" | Chest: " + (hasChest ? "linked" : "missing above core")).m_130940_(hasChest ? ChatFormatting.GREEN : ChatFormatting.YELLOW));
    }

    public String shortOwner() {
        if (owner == null) {
            return "none";
        }
        String s = owner.toString();
        // Short form: the first 8 characters of the UUID string.
        return s.length() <= 8 ? s : s.substring(0, 8);
    }

    /**
     * A reward is made on every call: the rare chance is checked on its own double first;
     * otherwise the roll of 0 to 99 picks one of four equal bands with counts 2-5, 1-3, 1-3 and
     * 2-6. It goes to the container above the core, and any part left over drops as an item 1.1
     * blocks above the core's base.
     */
    private void spawnCampReward(ServerLevel level, BlockPos pos) {
        int roll = level.f_46441_.m_188503_(100);
        ItemStack reward;
        if (level.f_46441_.m_188500_() < DODConfig.CAMP_RARE_REWARD_CHANCE.get()) {
            // Rare reward, rolled before the common table.
            reward = new ItemStack(Items.f_42419_, 1);
        } else if (roll < 25) {
            reward = new ItemStack(Items.f_42587_, 2 + level.f_46441_.m_188503_(4));
        } else if (roll < 50) {
            reward = new ItemStack(Items.f_42413_, 1 + level.f_46441_.m_188503_(3));
        } else if (roll < 75) {
            reward = new ItemStack(Items.f_42692_, 1 + level.f_46441_.m_188503_(3));
        } else {
            reward = new ItemStack(Blocks.f_50730_.m_5456_(), 2 + level.f_46441_.m_188503_(5));
        }

        if (insertIntoChestAbove(level, pos, reward)) {
            return;
        }

        level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.1D, pos.m_123343_() + 0.5D, reward));
    }

    /**
     * Returns true only once the whole stack is placed; if the slots run out first it returns
     * false with the rest still in remaining.
     */
    private boolean insertIntoChestAbove(ServerLevel level, BlockPos pos, ItemStack remaining) {
        BlockEntity blockEntity = level.m_7702_(pos.m_7494_());
        if (!(blockEntity instanceof Container container)) {
            return false;
        }

        // Works on the caller's stack itself, so a partly inserted reward leaves only the rest to
        // drop.
        // Scans the slots in order. An empty slot that comes before a matching stack receives the
        // whole remainder.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack slot = container.m_8020_(i);
            if (slot.m_41619_()) {
                container.m_6836_(i, remaining.m_41777_());
                remaining.m_41764_(0);
                blockEntity.m_6596_();
                return true;
            }
            if (ItemStack.m_150942_(slot, remaining) && slot.m_41613_() < slot.m_41741_()) {
                int move = Math.min(remaining.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(move);
                remaining.m_41774_(move);
                container.m_6836_(i, slot);
                blockEntity.m_6596_();
                if (remaining.m_41619_()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prisoners are written as indexed keys Prisoner0 up to one below PrisonerCount; a null owner
     * or manipulator id is left out.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
        if (manipulatorId != null) {
            tag.m_128362_("Manipulator", manipulatorId);
        }
        tag.m_128356_("NextManipulatorRespawnAt", nextManipulatorRespawnAt);
        tag.m_128405_("GenerateTimer", generateTimer);
        int i = 0;
        for (UUID prisoner : assignedPrisoners) {
            tag.m_128362_("Prisoner" + i, prisoner);
            i++;
        }
        tag.m_128405_("PrisonerCount", i);
    }

    /**
     * Missing keys read as null ids and zeros, so a core saved without an owner stays idle. The
     * set is cleared first, and an index missing from the tag is skipped.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        manipulatorId = tag.m_128403_("Manipulator") ? tag.m_128342_("Manipulator") : null;
        nextManipulatorRespawnAt = tag.m_128454_("NextManipulatorRespawnAt");
        generateTimer = tag.m_128451_("GenerateTimer");
        assignedPrisoners.clear();
        int count = tag.m_128451_("PrisonerCount");
        for (int i = 0; i < count; i++) {
            if (tag.m_128403_("Prisoner" + i)) {
                assignedPrisoners.add(tag.m_128342_("Prisoner" + i));
            }
        }
    }
}
