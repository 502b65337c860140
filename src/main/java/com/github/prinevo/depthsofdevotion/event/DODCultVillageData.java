/*
 * Keeps a list of cult villages in a DODCultVillageSavedData that is fetched from the level under
 * a fixed name. find scans that list for the first village whose radius covers a position. add
 * reuses find, so registering a center that already lies inside a village returns that village
 * instead of adding a duplicate.
 */
package com.github.prinevo.depthsofdevotion.event;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class DODCultVillageData {
    /**
     * The key passed with the load and constructor references, so every call reaches the same
     * stored object.
     */
    private static final String NAME = "depthsofdevotion_cult_villages";

    public static DODCultVillageSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                DODCultVillageSavedData::load,
                DODCultVillageSavedData::new,
                NAME
        );
    }

    public static boolean isInsideAny(ServerLevel level, BlockPos pos) {
        return find(level, pos) != null;
    }

    public static DODCultVillageSavedData.CultVillage find(ServerLevel level, BlockPos pos) {
        for (DODCultVillageSavedData.CultVillage village : get(level).villages()) {
            // Compares against the radius squared, for example radius 40 gives 1600. When villages
            // overlap, the first one in list order wins.
            if (village.center().m_123331_(pos) <= village.radius() * village.radius()) {
                return village;
            }
        }

        return null;
    }

    public static DODCultVillageSavedData.CultVillage add(ServerLevel level, BlockPos center, int radius) {
        DODCultVillageSavedData.CultVillage existing = find(level, center);
        if (existing != null) {
            return existing;
        }

        DODCultVillageSavedData data = get(level);

        // The id is built from the center's m_121878_() value, and the record stores
        // center.m_7949_() together with level.m_46467_().
        DODCultVillageSavedData.CultVillage village =
                new DODCultVillageSavedData.CultVillage(
                        "cult_village_" + center.m_121878_(),
                        center.m_7949_(),
                        radius,
                        level.m_46467_()
                );

        data.villages().add(village);
        // Called after the list is changed, on the same data object that was changed.
        data.m_77762_();

        return village;
    }

    private DODCultVillageData() {}
}
