// Stand-in for Minecraft 1.20.1's ChestBlock: a facing, typed block that holds a ChestBlockEntity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block implements EntityBlock {
    public static final Property<ChestType> f_51479_ = BlockStateProperties.f_61392_;

    /**
     * Takes only properties, while Minecraft's ChestBlock also takes a supplier of its block
     * entity type.
     */
    public ChestBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockStateProperties.f_61374_, f_51479_, BlockStateProperties.f_61362_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ChestBlockEntity(pos, state);
    }
}
