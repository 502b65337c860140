// Stand-in for Minecraft 1.20.1's StairBlock: a block that faces a horizontal direction.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class StairBlock extends Block {
    public StairBlock(BlockBehaviour.Properties properties) {
        super(properties, BlockStateProperties.f_61374_, BlockStateProperties.f_61362_);
    }
}
