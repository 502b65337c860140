// Stand-in for Minecraft 1.20.1's BlockStateProperties: the properties this mod copies.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /** FACING: all six directions. */
    public static final Property<Direction> f_61372_ = new Property<>("facing", List.of(Direction.values()));
    /** HORIZONTAL_FACING. */
    public static final Property<Direction> f_61374_ = new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    /** WATERLOGGED. */
    public static final Property<Boolean> f_61362_ = new Property<>("waterlogged", List.of(false, true));
    /** CHEST_TYPE. */
    public static final Property<ChestType> f_61392_ = new Property<>("type", List.of(ChestType.values()));

    private BlockStateProperties() {
    }
}
