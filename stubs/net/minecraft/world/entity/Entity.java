// Stand-in for Minecraft's Entity: position, motion, look, flags and the queries this mod calls. No physics.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int f_19797_;
    private final Level level;
    private final RandomSource random;
    private final CompoundTag persistentData = new CompoundTag();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 motion = Vec3.f_82478_;
    private Vec3 look = new Vec3(0.0D, 0.0D, 1.0D);
    private boolean removed;
    private boolean riding;
    private boolean sprinting;
    private boolean sneaking;

    public Entity(Level level) {
        this.level = level;
        this.random = new RandomSource(level.f_46441_.nextLong());
    }

    public CompoundTag getPersistentData() { return persistentData; }

    public Level m_9236_() { return level; }

    public boolean m_6084_() { return !removed; }

    public RandomSource m_217043_() { return random; }

    public Vec3 m_20182_() { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20189_() { return position.f_82481_; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
    }

    public Vec3 m_20184_() { return motion; }

    /**
     * Always a box 0.6 wide and 1.8 tall standing on the position; Minecraft sizes it by the
     * entity's type and pose.
     */
    public AABB m_20191_() {
        return new AABB(position.f_82479_ - 0.3D, position.f_82480_, position.f_82481_ - 0.3D,
            position.f_82479_ + 0.3D, position.f_82480_ + 1.8D, position.f_82481_ + 0.3D);
    }

    public double m_20280_(Entity other) { return m_20238_(other.position); }

    public double m_20238_(Vec3 point) { return position.m_82546_(point).m_82556_(); }

    /**
     * The eye height is always 1.62 here; Minecraft takes it from the entity's type and pose.
     */
    public Vec3 m_146892_() { return position.m_82520_(0.0D, 1.62D, 0.0D); }

    public Vec3 m_20154_() { return look; }

    public boolean m_20159_() { return riding; }

    public boolean m_20142_() { return sprinting; }

    public boolean m_6144_() { return sneaking; }

    public void setPosition(Vec3 position) { this.position = position; }

    public void setMotion(Vec3 motion) { this.motion = motion; }

    public void setLook(Vec3 look) { this.look = look.m_82541_(); }

    public void setRiding(boolean riding) { this.riding = riding; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public void remove() {
        removed = true;
        level.removeEntity(this);
    }
}
