// Stand-in for Minecraft 1.20.1's Block: default state, item form, registry holder and use.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;
    private final Holder.Reference<Block> holder = new Holder.Reference<>(ForgeRegistries.BLOCKS, this);

    public Block(BlockBehaviour.Properties properties) {
        this(properties, new Property<?>[0]);
    }

    /** The properties are given with their default values first in their value lists. */
    protected Block(BlockBehaviour.Properties properties, Property<?>... stateProperties) {
        super(properties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : stateProperties) values.put(property, property.values().get(0));
        // Only the default state is made here, unlike Minecraft, whose state definition builds
        // every combination of property values when the block is made; in this stub the other
        // states come from BlockState when a value is first set.
        this.defaultState = new BlockState(this, values);
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public Item m_5456_() {
        return Item.byBlock(this);
    }

    public Holder.Reference<Block> m_204297_() {
        return holder;
    }

    public boolean isAir() {
        return false;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
