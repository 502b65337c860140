// Stand-in for Minecraft 1.20.1's player Inventory: 36 slots, the selected one is the main hand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final ItemStack[] items = new ItemStack[36];
    public int f_35977_;

    public Inventory() {
        java.util.Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack m_36056_() {
        return items[f_35977_];
    }

    /** Fills matching stacks first, then empty slots; true when the whole stack went in. */
    public boolean m_36054_(ItemStack stack) {
        // Matching slots are scanned in index order here, while Minecraft tries the selected slot
        // and offhand first.
        if (stack.m_41619_()) return false;
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            ItemStack slot = items[i];
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.m_41613_() < slot.m_41741_()) {
                int move = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) {
                int move = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(move);
                items[i] = placed;
                stack.m_41774_(move);
            }
        }
        return stack.m_41619_();
    }

    /**
     * Returns 36, while Minecraft's inventory also counts armor and offhand, giving 41.
     */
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
        items[slot] = stack;
    }
}
