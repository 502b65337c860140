// Stand-in for Minecraft 1.20.1's SignBlock: a block kind the mod tells apart.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SignBlock extends Block {
    public SignBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
