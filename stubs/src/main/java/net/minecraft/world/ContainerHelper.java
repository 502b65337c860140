// Stand-in for Minecraft 1.20.1's ContainerHelper: a container's slots saved as a list of Slot, id and Count.
package net.minecraft.world;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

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
            entry.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
            entry.m_128405_("Count", stack.m_41613_());
            items.add(entry);
        }
        tag.m_128365_(key, items);
    }

    /** Empties the container, then fills the slots saved under the key. */
    public static void loadAllItems(CompoundTag tag, String key, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) container.m_6836_(i, ItemStack.f_41583_);
        ListTag items = tag.m_128437_(key, 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag entry = items.m_128728_(i);
            container.m_6836_(entry.m_128451_("Slot"), new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.m_128461_("id"))), entry.m_128451_("Count")));
        }
    }
}
