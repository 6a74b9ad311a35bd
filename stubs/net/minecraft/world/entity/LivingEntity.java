// Stand-in for Minecraft's LivingEntity: line of sight through the level's ray cast.
package net.minecraft.world.entity;

import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class LivingEntity extends Entity {
    public LivingEntity(Level level) {
        super(level);
    }

    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(),
            ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
}
