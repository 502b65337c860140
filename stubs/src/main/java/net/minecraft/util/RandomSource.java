// Stand-in for Minecraft 1.20.1's RandomSource: a seeded random number source, only the members this mod and the host use.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create: a source backed by java.util.Random with this seed, so a seed repeats its sequence. */
    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public boolean m_188499_() {
                return random.nextBoolean();
            }

            @Override
            public void m_188584_(long newSeed) {
                random.setSeed(newSeed);
            }
        };
    }

    /** nextInt: 0 (inclusive) to bound (exclusive); bound must be positive. */
    int m_188503_(int bound);

    /** nextDouble: 0 (inclusive) to 1 (exclusive). */
    double m_188500_();

    /** nextFloat: 0 (inclusive) to 1 (exclusive). */
    float m_188501_();

    /** nextBoolean. */
    boolean m_188499_();

    /** setSeed: restarts the sequence from this seed. */
    void m_188584_(long seed);
}
