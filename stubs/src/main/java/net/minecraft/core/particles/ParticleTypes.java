// Stand-in for Minecraft 1.20.1's ParticleTypes: the particle this mod names.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123755_ = new ParticleOptions() {
    };

    private ParticleTypes() {
    }
}
