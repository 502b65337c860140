// Stand-in for the Netherman mod's GhastlyEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GhastlyEntity extends Monster {
    public GhastlyEntity(EntityType<? extends GhastlyEntity> type, Level level) {
        super(type, level);
    }
}
