// Stand-in for Minecraft 1.20.1's PressurePlateBlock: a block kind the mod tells apart.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class PressurePlateBlock extends Block {
    public PressurePlateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
