// Stand-in for Minecraft 1.20.1's ChestBlockEntity: 27 slots, saved as an Items list.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58918_, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Stores the stack as given; Minecraft's chest also unpacks any loot table first and cuts
        // the count to the stack limit.
        items[slot] = stack;
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        ContainerHelper.saveAllItems(tag, "Items", this);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        ContainerHelper.loadAllItems(tag, "Items", this);
    }
}
