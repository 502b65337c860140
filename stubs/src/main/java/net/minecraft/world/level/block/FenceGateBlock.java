// Stand-in for Minecraft 1.20.1's FenceGateBlock: a block that faces a horizontal direction.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FenceGateBlock extends Block {
    public FenceGateBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockStateProperties.f_61374_);
    }
}
