// Stand-in for Minecraft 1.20.1's ContainerHelper: a container's slots saved as a list of Slot, id and Count.
package net.minecraft.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    /** Writes the container's non-empty slots under the key. */
    public static void saveAllItems(CompoundTag tag, String key, Container container) {
        ListTag items = new ListTag();
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            entry.m_128405_("Slot", i);
            items.add(stack.m_41739_(entry));
        }
        tag.m_128365_(key, items);
    }

    /** Empties the container, then fills the slots saved under the key. */
    public static void loadAllItems(CompoundTag tag, String key, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) container.m_6836_(i, ItemStack.f_41583_);
        ListTag items = tag.m_128437_(key, 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag entry = items.m_128728_(i);
            container.m_6836_(entry.m_128451_("Slot"), ItemStack.m_41712_(entry));
        }
    }
}
