/*
 * Persists the list of cult villages in the world's saved data. load rebuilds each village from a
 * compound in the Villages list, and the save method writes the same keys back. Each entry holds
 * an id, center coordinates, a radius and a creation time.
 */
package com.github.prinevo.depthsofdevotion.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.saveddata.SavedData;

public final class DODCultVillageSavedData extends SavedData {
    private final List<CultVillage> villages = new ArrayList<>();

    public static DODCultVillageSavedData load(CompoundTag tag) {
        DODCultVillageSavedData data = new DODCultVillageSavedData();
        // 10 is the compound tag type
        ListTag list = tag.m_128437_("Villages", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Missing keys read as an empty string or zero, so a malformed entry loads as a
            // village at the origin with radius zero.
            data.villages.add(new CultVillage(
                    entry.m_128461_("Id"),
                    new BlockPos(entry.m_128451_("X"), entry.m_128451_("Y"), entry.m_128451_("Z")),
                    entry.m_128451_("Radius"),
                    entry.m_128454_("CreatedAt")
            ));
        }
        return data;
    }

    /**
     * Builds a fresh list on every save, so the stored list mirrors the current villages in their
     * order.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (CultVillage village : villages) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Id", village.id());
            entry.m_128405_("X", village.center().m_123341_());
            entry.m_128405_("Y", village.center().m_123342_());
            entry.m_128405_("Z", village.center().m_123343_());
            entry.m_128405_("Radius", village.radius());
            entry.m_128356_("CreatedAt", village.createdAt());
            list.add(entry);
        }
        tag.m_128365_("Villages", list);
        return tag;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it are what the next save
     * writes.
     */
    public List<CultVillage> villages() {
        return villages;
    }

    public record CultVillage(String id, BlockPos center, int radius, long createdAt) {
    }
}
