// Stand-in for Minecraft's ServerLevel: ticks its living entities and keeps each particle sent. No rendering.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level {
    public final List<SentParticle> sentParticles = new ArrayList<>();

    public ServerLevel() {
        super(false);
    }

    /**
     * Keeps one entry per call, ignoring count, spread and speed, unlike Minecraft, which sends
     * the particles to nearby players.
     */
    public void m_8767_(DustParticleOptions particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        sentParticles.add(new SentParticle(particle, new Vec3(x, y, z), gameTime));
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.m_6084_() && entity instanceof LivingEntity living) {
                living.f_19797_++;
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
                if (living.m_6084_() && living instanceof Mob mob) {
                    mob.f_21345_.tick();
                }
            }
        }
    }

    public record SentParticle(DustParticleOptions options, Vec3 point, long gameTime) {
    }
}
