// Stand-in for Minecraft 1.20.1's AvoidEntityGoal: stored, not run.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    /**
     * Ignores every argument, unlike the real fleeing goal.
     */
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float distance, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> avoidPredicate) {
    }
}
