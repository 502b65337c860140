// Stand-in for Minecraft 1.20.1's LookControl: looking is not simulated, so what it is asked to look at is not kept.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
    }
}
