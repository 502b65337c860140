// Stand-in for Minecraft 1.20.1's ParticleOptions: particles are dropped by the stand-in.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
