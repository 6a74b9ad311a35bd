// Stand-in for Minecraft's LookControl: keeps the point looked at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.phys.Vec3;

public class LookControl {
    private Vec3 lookingAt;

    /**
     * Both speeds are ignored and nothing turns; Minecraft's look control turns the head toward
     * the point over ticks at those speeds.
     */
    public void m_24950_(double x, double y, double z, float yawSpeed, float pitchSpeed) { lookingAt = new Vec3(x, y, z); }

    public Vec3 lookingAt() { return lookingAt; }
}
