// Stand-in for Minecraft 1.20.1's Raider: a mob kind the mod tells apart.
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Raider extends Monster {
    public Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }
}
