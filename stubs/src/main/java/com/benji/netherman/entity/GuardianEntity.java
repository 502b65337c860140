// Stand-in for the Netherman mod's GuardianEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GuardianEntity extends Monster {
    public GuardianEntity(EntityType<? extends GuardianEntity> type, Level level) {
        super(type, level);
    }
}
