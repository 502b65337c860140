// Stand-in for Minecraft 1.20.1's Level: blocks (a superflat world under the placed ones), block entities, entities, time and randomness.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(new ResourceLocation("minecraft", "dimension"), new ResourceLocation("minecraft", "overworld"));

    public final RandomSource f_46441_;
    private final boolean clientSide;
    private final ResourceKey<Level> dimension;
    protected long gameTime;
    private int nextEntityId;
    public final Map<BlockPos, BlockState> placedBlocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension, boolean clientSide, RandomSource random) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.f_46441_ = random;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /**
     * Ignores pos, while Minecraft derives local difficulty from the chunk's inhabited time and
     * the moon phase.
     */
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    public int nextEntityId() {
        return nextEntityId++;
    }

    /** Superflat: grass at 63, dirt 60 to 62, stone below; placed blocks override it. */
    public BlockState m_8055_(BlockPos pos) {
        BlockState placed = placedBlocks.get(pos);
        if (placed != null) return placed;
        int y = pos.m_123342_();
        if (y < m_141937_() || y >= m_151558_() || y > 63) return Blocks.f_50016_.m_49966_();
        if (y == 63) return Blocks.f_50440_.m_49966_();
        if (y >= 60) return Blocks.f_50493_.m_49966_();
        return Blocks.f_50069_.m_49966_();
    }

    /**
     * Ignores flags and updates no neighbours, unlike Minecraft's setBlock; a block entity is made
     * only when none is already kept at the spot.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (old.equals(state)) return false;
        placedBlocks.put(key, state);
        BlockEntity existing = blockEntities.get(key);
        if (existing != null && old.m_60734_() != state.m_60734_()) blockEntities.remove(key);
        if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(key)) {
            BlockEntity created = entityBlock.m_142194_(key, state);
            if (created != null) {
                blockEntities.put(key, created);
            }
        }
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Ignores the heightmap type and scans down from the top, while Minecraft reads the chunk's
     * stored heightmap for that type.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (!m_8055_(pos.m_122178_(x, y, z)).m_60795_()) return y + 1;
        }
        return m_141937_();
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    /**
     * Plays nothing, unlike Minecraft.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * Always succeeds, with no duplicate-UUID check or Forge join event, unlike Minecraft's
     * addFreshEntity.
     */
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        entityAdded(entity);
        return true;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity.m_213877_() || !type.isInstance(entity) || !entity.m_20191_().m_82381_(box)) continue;
            T typed = type.cast(entity);
            if (filter.test(typed)) found.add(typed);
        }
        return found;
    }

    protected void entityAdded(Entity entity) {
    }

    public void removeEntity(Entity entity, Entity.RemovalReason reason) {
        entities.remove(entity.m_19879_());
    }

    public void entityDied(LivingEntity entity) {
    }
}
