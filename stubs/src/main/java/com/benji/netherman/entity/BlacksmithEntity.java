// Stand-in for the Netherman mod's BlacksmithEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class BlacksmithEntity extends PathfinderMob {
    public BlacksmithEntity(EntityType<? extends BlacksmithEntity> type, Level level) {
        super(type, level);
    }
}
