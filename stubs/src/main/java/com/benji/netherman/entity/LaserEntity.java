// Stand-in for the Netherman mod's LaserEntity: its own tick does nothing more than an entity's (the target DODLaserMixin expects).
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class LaserEntity extends Mob {
    public LaserEntity(EntityType<? extends LaserEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }
}
