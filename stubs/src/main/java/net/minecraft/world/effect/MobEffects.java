// Stand-in for Minecraft 1.20.1's MobEffects: the effects this mod names.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these two of Minecraft's effects exist here.
 */
public final class MobEffects {
    public static final MobEffect f_19605_ = reg("regeneration");
    public static final MobEffect f_19606_ = reg("resistance");

    private MobEffects() {
    }

    private static MobEffect reg(String id) {
        MobEffect effect = new MobEffect();
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }
}
