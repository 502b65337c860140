// Stand-in for the Netherman mod's DoctorEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class DoctorEntity extends PathfinderMob {
    public DoctorEntity(EntityType<? extends DoctorEntity> type, Level level) {
        super(type, level);
    }
}
