// Stand-in for the Netherman mod's StatueBossunitEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class StatueBossunitEntity extends Monster {
    public StatueBossunitEntity(EntityType<? extends StatueBossunitEntity> type, Level level) {
        super(type, level);
    }
}
