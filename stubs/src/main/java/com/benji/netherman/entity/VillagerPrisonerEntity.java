// Stand-in for the Netherman mod's VillagerPrisonerEntity: a prisoner; the master and state the mod sets are not kept.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class VillagerPrisonerEntity extends PathfinderMob {
    public VillagerPrisonerEntity(EntityType<? extends VillagerPrisonerEntity> type, Level level) {
        super(type, level);
    }

    public void setMasterId(int masterId) {
    }

    public void setEntityState(int entityState) {
    }
}
