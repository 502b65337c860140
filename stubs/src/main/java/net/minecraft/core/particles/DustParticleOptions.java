// Stand-in for Minecraft 1.20.1's DustParticleOptions: particles are dropped, so its colour and scale are not kept.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public static final DustParticleOptions f_123656_ = new DustParticleOptions(new Vector3f(1.0F, 0.0F, 0.0F), 1.0F);

    public DustParticleOptions(Vector3f color, float scale) {
    }
}
