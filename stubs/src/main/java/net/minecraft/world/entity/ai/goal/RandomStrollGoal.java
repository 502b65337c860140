// Stand-in for Minecraft 1.20.1's RandomStrollGoal: stored, not run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomStrollGoal extends Goal {
    public RandomStrollGoal(PathfinderMob a0, double a1) {
    }
}
