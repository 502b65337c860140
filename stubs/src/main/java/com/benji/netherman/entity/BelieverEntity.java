// Stand-in for the Netherman mod's BelieverEntity: a cult believer that can be kept from harm for a while.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class BelieverEntity extends PathfinderMob {
    private int protectedTicks;

    public BelieverEntity(EntityType<? extends BelieverEntity> type, Level level) {
        super(type, level);
    }

    public void setProtected(int ticks) {
        this.protectedTicks = ticks;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (protectedTicks > 0) protectedTicks--;
    }
}
