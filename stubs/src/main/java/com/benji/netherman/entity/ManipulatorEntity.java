// Stand-in for the Netherman mod's ManipulatorEntity: a Netherman mob the mod tells apart.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class ManipulatorEntity extends Monster {
    public ManipulatorEntity(EntityType<? extends ManipulatorEntity> type, Level level) {
        super(type, level);
    }
}
