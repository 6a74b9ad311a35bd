// Stand-in for Minecraft's HitResult: what a ray cast met.
package net.minecraft.world.phys;

public abstract class HitResult {
    private final Type type;

    protected HitResult(Type type) {
        this.type = type;
    }

    public Type m_6662_() { return type; }

    /**
     * No ENTITY type, unlike Minecraft.
     */
    public enum Type { MISS, BLOCK }
}
