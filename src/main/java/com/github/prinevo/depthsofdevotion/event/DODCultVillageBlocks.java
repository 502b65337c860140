/*
 * Rewrites the blocks in a cylinder around a center into replacement blocks and returns how many
 * it changed. convertVillage visits every column whose horizontal distance from the center is
 * within the radius, over a Y band from 24 below to 32 above the center that is clipped by two
 * level bounds, and asks convertState about each state. convertState is an ordered chain of tests
 * in which the first match decides: early exits and shouldPreserve keep a state, then block, tag
 * and class tests pick a target. copyShared moves property values onto targets for shaped blocks,
 * and isWoodish splits stairs, slabs, fences and gates by a name substring.
 */
package com.github.prinevo.depthsofdevotion.event;

import com.benji.netherman.NetherExp;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Holds only static methods and keeps no state, so calls from different places do not affect each
 * other.
 */
public final class DODCultVillageBlocks {

    /**
     * Returns the count of positions actually written. A negative radius makes both outer loops
     * empty, so the result is 0. The radius is squared in int arithmetic.
     */
    public static int convertVillage(ServerLevel level, BlockPos center, int radius) {
        int changed = 0;
        int r2 = radius * radius;

        // The band is inclusive at both ends. For a center at y = 64 the band is max(m_141937_(),
        // 40) through min(m_151558_() - 1, 96).
        int minY = Math.max(level.m_141937_(), center.m_123342_() - 24);
        int maxY = Math.min(level.m_151558_() - 1, center.m_123342_() + 32);

        // One mutable position is reassigned for every (x, y, z) rather than allocating a new
        // position per block.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int x = center.m_123341_() - radius; x <= center.m_123341_() + radius; x++) {
            for (int z = center.m_123343_() - radius; z <= center.m_123343_() + radius; z++) {
                int dx = x - center.m_123341_();
                int dz = z - center.m_123343_();

                // Drops the square's corners, so the footprint is a disc. With radius 3, the
                // column at dx = 2, dz = 2 gives 8 <= 9 and is kept, while dx = 3, dz = 1 gives 10
                // > 9 and is skipped.
                if (dx * dx + dz * dz > r2) {
                    continue;
                }

                for (int y = minY; y <= maxY; y++) {
                    pos.m_122178_(x, y, z);

                    BlockState oldState = level.m_8055_(pos);
                    // groundLayer is true up to four blocks above the center, for example y <= 68
                    // when the center is at y = 64. Only one branch of convertState reads it.
                    BlockState newState = convertState(oldState, y <= center.m_123342_() + 4);

                    // Reference equality is enough here because a state that convertState leaves
                    // alone comes back as null. Skipped positions are neither written nor counted.
                    if (newState == null || newState == oldState) {
                        continue;
                    }

                    // Each write passes flag value 3 and adds exactly one to the count.
                    level.m_7731_(pos, newState, 3);
                    changed++;
                }
            }
        }

        return changed;
    }

    // Maps a village block to its cult replacement; null means the block is left as it is.
    private static BlockState convertState(BlockState state, boolean groundLayer) {
        // States matched by m_60795_ or m_155947_ return null before any mapping is tried.
        if (state.m_60795_()) {
            return null;
        }

        if (state.m_155947_()) {
            return null;
        }

        // Runs before every mapping branch, so a preserved block stays untouched even if a later
        // tag or class test would also match it.
        if (shouldPreserve(state)) {
            return null;
        }

        // Fetched once for the instanceof tests further down.
        Block block = state.m_60734_();

        if (state.m_60713_(Blocks.f_50440_)) {
            return Blocks.f_50699_.m_49966_();
        }

        // Block groups like this one return the target's default state, so no property of the
        // source carries over.
        if (state.m_60713_(Blocks.f_50493_)
                || state.m_60713_(Blocks.f_50546_)
                || state.m_60713_(Blocks.f_152549_)
                || state.m_60713_(Blocks.f_152481_)
                || state.m_60713_(Blocks.f_50093_)) {
            return Blocks.f_50134_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50599_)
                || state.m_60713_(Blocks.f_50195_)
                || state.m_60713_(Blocks.f_220864_)
                || state.m_60713_(Blocks.f_220834_)) {
            return Blocks.f_50136_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_49992_)
                || state.m_60713_(Blocks.f_49993_)
                || state.m_60713_(Blocks.f_49994_)
                || state.m_60713_(Blocks.f_50129_)) {
            return Blocks.f_50135_.m_49966_();
        }

        // Tag and class branches pass through copyShared, so the new state keeps the property
        // values that both blocks support.
        if (state.m_204336_(BlockTags.f_13106_)) {
            return copyShared(state, Blocks.f_50695_.m_49966_());
        }

        if (state.m_204336_(BlockTags.f_13090_)) {
            return copyShared(state, Blocks.f_50655_.m_49966_());
        }

        // A StairBlock whose name passes isWoodish lands here. Any other StairBlock continues down
        // to the general StairBlock branch, which maps to f_50739_.
        if (state.m_204336_(BlockTags.f_13096_) || (block instanceof StairBlock && isWoodish(state))) {
            return copyShared(state, Blocks.f_50667_.m_49966_());
        }

        if (state.m_204336_(BlockTags.f_13097_) || (block instanceof SlabBlock && isWoodish(state))) {
            return copyShared(state, Blocks.f_50657_.m_49966_());
        }

        // Only woodish fences and gates are mapped. No class-based fallback exists for the rest,
        // so they reach the later block tests and otherwise stay unchanged.
        if (block instanceof FenceBlock && isWoodish(state)) {
            return copyShared(state, Blocks.f_50661_.m_49966_());
        }

        if (block instanceof FenceGateBlock && isWoodish(state)) {
            return copyShared(state, Blocks.f_50665_.m_49966_());
        }

        if (state.m_60713_(Blocks.f_50069_)
                || state.m_60713_(Blocks.f_50652_)
                || state.m_60713_(Blocks.f_50079_)
                || state.m_60713_(Blocks.f_50334_)
                || state.m_60713_(Blocks.f_50228_)
                || state.m_60713_(Blocks.f_50122_)) {
            return Blocks.f_50730_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50222_)
                || state.m_60713_(Blocks.f_50223_)
                || state.m_60713_(Blocks.f_50224_)
                || state.m_60713_(Blocks.f_50225_)) {
            return Blocks.f_50735_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50470_)
                || state.m_60713_(Blocks.f_50064_)
                || state.m_60713_(Blocks.f_50062_)) {
            return Blocks.f_50734_.m_49966_();
        }

        // Reached only by stairs, slabs and walls that no earlier tag, wood or block test claimed.
        if (block instanceof StairBlock) {
            return copyShared(state, Blocks.f_50739_.m_49966_());
        }

        if (block instanceof SlabBlock) {
            return copyShared(state, Blocks.f_50738_.m_49966_());
        }

        if (block instanceof WallBlock) {
            return copyShared(state, Blocks.f_50740_.m_49966_());
        }

        // Both this tag and the single block below map to the same default state of f_50451_.
        if (state.m_204336_(BlockTags.f_13035_)) {
            return Blocks.f_50451_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50335_)) {
            return Blocks.f_50451_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50058_) || state.m_60713_(Blocks.f_50185_)) {
            return copyShared(state, Blocks.f_50214_.m_49966_());
        }

        if (state.m_204336_(BlockTags.f_13089_)
                || state.m_60713_(Blocks.f_50336_)
                || state.m_60713_(Blocks.f_50350_)) {
            return Blocks.f_50108_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50082_)) {
            return copyShared(state, Blocks.f_50140_.m_49966_());
        }

        if (state.m_60713_(Blocks.f_50081_)) {
            return Blocks.f_50139_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50681_)) {
            return copyShared(state, Blocks.f_50682_.m_49966_());
        }

        if (state.m_60713_(Blocks.f_50683_)) {
            return copyShared(state, Blocks.f_50684_.m_49966_());
        }

        if (state.m_60713_(Blocks.f_50092_)
                || state.m_60713_(Blocks.f_50249_)
                || state.m_60713_(Blocks.f_50250_)
                || state.m_60713_(Blocks.f_50444_)) {
            return Blocks.f_50200_.m_49966_();
        }

        if (state.m_60713_(Blocks.f_50034_)
                || state.m_60713_(Blocks.f_50359_)
                || state.m_60713_(Blocks.f_50035_)
                || state.m_60713_(Blocks.f_50360_)) {
            // Above the ground layer these four blocks are left in place rather than replaced.
            if (groundLayer) {
                return Blocks.f_50654_.m_49966_();
            }
            return null;
        }

        if (state.m_60713_(Blocks.f_49990_)) {
            return Blocks.f_50016_.m_49966_();
        }

        if (state.m_60713_(NetherExp.BLACKSTONE_COLUMN.get())) {
            return null;
        }

        if (state.m_60713_(NetherExp.BLACKSTONE_PLANT.get())) {
            return null;
        }

        if (state.m_60713_(NetherExp.BLACKSTONE_AXON.get())) {
            return null;
        }

        // A state that no branch matched is left unchanged.
        return null;
    }

    /**
     * Returns true for nine block classes and for a fixed set of individual blocks, so
     * convertState never rewrites any of them.
     */
    private static boolean shouldPreserve(BlockState state) {
        Block block = state.m_60734_();

        return block instanceof BedBlock
                || block instanceof ChestBlock
                || block instanceof DoorBlock
                || block instanceof TrapDoorBlock
                || block instanceof SignBlock
                || block instanceof LadderBlock
                || block instanceof ButtonBlock
                || block instanceof LeverBlock
                || block instanceof PressurePlateBlock
                || state.m_60713_(Blocks.f_50618_)
                || state.m_60713_(Blocks.f_50091_)
                || state.m_60713_(Blocks.f_50094_)
                || state.m_60713_(Blocks.f_50620_)
                || state.m_60713_(Blocks.f_50619_)
                || state.m_60713_(Blocks.f_50255_)
                || state.m_60713_(Blocks.f_50256_)
                || state.m_60713_(Blocks.f_50715_)
                || state.m_60713_(Blocks.f_50680_)
                || state.m_60713_(Blocks.f_50617_)
                || state.m_60713_(Blocks.f_50679_)
                || state.m_60713_(Blocks.f_50621_)
                || state.m_60713_(Blocks.f_50622_)
                || state.m_60713_(Blocks.f_50623_)
                || state.m_60713_(Blocks.f_50624_)
                || state.m_60713_(Blocks.f_50625_)
                || state.m_60713_(Blocks.f_50078_);
    }

    /**
     * Tests by substring anywhere in the path string reached through m_204297_ to m_135815_. A
     * path such as "oak_stairs" counts, and so does any path that merely contains one of these
     * words. Every shown call pairs this test with a stair, slab, fence or fence-gate class check.
     */
    private static boolean isWoodish(BlockState state) {
        String path = state.m_60734_().m_204297_()
                .m_205785_()
                .m_135782_()
                .m_135815_();

        return path.contains("oak")
                || path.contains("spruce")
                || path.contains("birch")
                || path.contains("jungle")
                || path.contains("acacia")
                || path.contains("dark_oak")
                || path.contains("mangrove")
                || path.contains("cherry")
                || path.contains("bamboo");
    }

    /**
     * Starts from the target's default state and only ever overwrites values on it, so properties
     * that exist only on the target keep their defaults.
     */
    private static BlockState copyShared(BlockState from, BlockState to) {
        BlockState result = to;

        // For each property listed by from.m_61147_() that passes result.m_61138_, copyProperty
        // sets result's value to the one from has.
        for (Property<?> property : from.m_61147_()) {
            if (result.m_61138_(property)) {
                result = copyProperty(from, result, property);
            }
        }

        if (from.m_61138_(BlockStateProperties.f_61374_)
                && result.m_61138_(BlockStateProperties.f_61374_)) {
            result = result.m_61124_(
                    BlockStateProperties.f_61374_,
                    from.m_61143_(BlockStateProperties.f_61374_)
            );
        } else if (from.m_61138_(BlockStateProperties.f_61372_)
                && result.m_61138_(BlockStateProperties.f_61372_)) {
            var facing = from.m_61143_(BlockStateProperties.f_61372_);

            if (facing != Direction.UP && facing != Direction.DOWN) {
                result = result.m_61124_(BlockStateProperties.f_61372_, facing);
            }
        }

        return result;
    }

    /**
     * The type parameter captures the property's value type, so the value read from one state can
     * be handed to the other's setter. A bare Property<?> would not type-check.
     */
    private static <T extends Comparable<T>> BlockState copyProperty(
            BlockState from,
            BlockState to,
            Property<T> property
    ) {
        return to.m_61124_(property, from.m_61143_(property));
    }

    /**
     * Private so the class cannot be instantiated.
     */
    private DODCultVillageBlocks() {}
}
