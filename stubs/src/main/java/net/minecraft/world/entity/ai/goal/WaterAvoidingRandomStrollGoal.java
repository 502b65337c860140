// Stand-in for Minecraft 1.20.1's WaterAvoidingRandomStrollGoal: stored, not run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob a0, double a1) {
    }
}
