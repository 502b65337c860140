// Stand-in for Minecraft 1.20.1's OpenDoorGoal: stored, not run.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class OpenDoorGoal extends Goal {
    public OpenDoorGoal(Mob a0, boolean a1) {
    }
}
