// Stand-in for the Netherman mod's GildedGolemEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class GildedGolemEntity extends PathfinderMob {
    public GildedGolemEntity(EntityType<? extends GildedGolemEntity> type, Level level) {
        super(type, level);
    }
}
