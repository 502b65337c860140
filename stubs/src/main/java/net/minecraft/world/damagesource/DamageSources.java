// Stand-in for Minecraft 1.20.1's DamageSources: the sources this mod and the stand-in use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269425_() {
        return new DamageSource("generic", null);
    }

    public DamageSource m_287172_() {
        return new DamageSource("genericKill", null);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }
}
