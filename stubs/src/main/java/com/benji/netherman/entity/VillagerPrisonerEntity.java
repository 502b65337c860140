// Stand-in for the Netherman mod's VillagerPrisonerEntity: a prisoner with a master (by entity id) and a state.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class VillagerPrisonerEntity extends PathfinderMob {
    private int masterId = -1;
    private int entityState;

    public VillagerPrisonerEntity(EntityType<? extends VillagerPrisonerEntity> type, Level level) {
        super(type, level);
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setEntityState(int entityState) {
        this.entityState = entityState;
    }

    public int getEntityState() {
        return entityState;
    }
}
