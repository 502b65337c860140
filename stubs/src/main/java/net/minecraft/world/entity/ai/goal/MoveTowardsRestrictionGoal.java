// Stand-in for Minecraft 1.20.1's MoveTowardsRestrictionGoal: stored, not run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    public MoveTowardsRestrictionGoal(PathfinderMob a0, double a1) {
    }
}
