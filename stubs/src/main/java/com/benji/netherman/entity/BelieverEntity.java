// Stand-in for the Netherman mod's BelieverEntity: a cult believer; the protection the mod asks for is not kept.
package com.benji.netherman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class BelieverEntity extends PathfinderMob {
    public BelieverEntity(EntityType<? extends BelieverEntity> type, Level level) {
        super(type, level);
    }

    public void setProtected(int ticks) {
    }
}
