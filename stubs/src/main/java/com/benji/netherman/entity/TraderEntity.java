// Stand-in for the Netherman mod's TraderEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class TraderEntity extends PathfinderMob {
    public TraderEntity(EntityType<? extends TraderEntity> type, Level level) {
        super(type, level);
    }
}
