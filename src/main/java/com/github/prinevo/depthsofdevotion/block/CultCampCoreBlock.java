/*
 * Gives the quarry core block its behaviour by delegating to CultCampCoreBlockEntity. A block
 * entity is created for each placed core, and a ticker is returned that forwards ticks to
 * CultCampCoreBlockEntity.tick. Using the block passes the result of statusMessage to
 * serverPlayer.m_213846_.
 */
package com.github.prinevo.depthsofdevotion.block;

import com.github.prinevo.depthsofdevotion.block.entity.CultCampCoreBlockEntity;
import com.github.prinevo.depthsofdevotion.registry.DODBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Sect Quarry Core. Its block entity does the camp's work; the block only ticks it on the
 * server and shows its status to the player who uses it.
 */
public class CultCampCoreBlock extends Block implements EntityBlock {
    public CultCampCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each core gets its own block entity, which holds the camp's state; the ticker and the
        // use handler below both rely on finding that entity at the same position.
        return new CultCampCoreBlockEntity(pos, state);
    }

    /**
     * Only the server side ticks, and only the core's own block entity type.
     */
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Returning null installs no ticker at all. The type comparison is also what the unchecked
        // cast in the lambda below relies on, since only the core's registered type reaches it.
        if (level.m_5776_() || type != DODBlockEntities.CULT_CAMP_CORE.get()) {
            return null;
        }
        return (tickLevel, pos, tickState, blockEntity) -> CultCampCoreBlockEntity.tick(tickLevel, pos, tickState, (CultCampCoreBlockEntity) blockEntity);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All three pattern checks must pass: the level and player must be the server classes and
        // the entity at pos must be a core. Otherwise nothing is sent, but the same result below
        // is still returned.
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof CultCampCoreBlockEntity core) {
            serverPlayer.m_213846_(core.statusMessage(serverLevel, pos, serverPlayer));
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
