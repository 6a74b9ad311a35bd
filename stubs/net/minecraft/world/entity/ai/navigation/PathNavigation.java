// Stand-in for Minecraft's PathNavigation: keeps the destination. No path finding, no movement.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 destination;

    /**
     * Always true, even where Minecraft would find no path and return false.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        destination = new Vec3(x, y, z);
        return true;
    }

    public void m_26573_() { destination = null; }

    public Vec3 destination() { return destination; }
}
