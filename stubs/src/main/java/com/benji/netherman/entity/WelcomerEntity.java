// Stand-in for the Netherman mod's WelcomerEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class WelcomerEntity extends PathfinderMob {
    public WelcomerEntity(EntityType<? extends WelcomerEntity> type, Level level) {
        super(type, level);
    }
}
