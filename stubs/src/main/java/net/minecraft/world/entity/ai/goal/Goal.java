// Stand-in for Minecraft 1.20.1's Goal: AI goals are stored, not run.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
