// Stand-in for Minecraft's RandomSource, over java.util.Random: only what this mod calls.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public RandomSource(long seed) {
        super(seed);
    }

    public int m_188503_(int bound) { return nextInt(bound); }

    public int m_216339_(int origin, int bound) { return nextInt(origin, bound); }

    public float m_188501_() { return nextFloat(); }
}
