// Stand-in for the Netherman mod's StatueEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class StatueEntity extends Monster {
    public StatueEntity(EntityType<? extends StatueEntity> type, Level level) {
        super(type, level);
    }
}
