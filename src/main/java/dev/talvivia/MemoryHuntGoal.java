/*
 * Runs an entity goal that keeps a Goatman hunting a target after it loses sight of it, steering
 * toward a position extrapolated from the last sighting or heard noise. Start, continue and tick
 * all share the same memory fields. While the target passes m_142582_ they only refresh that
 * memory, and the goal runs only after the check fails and while unexpired time remains. hearNoise
 * feeds positions in from outside. When memory time runs out during a tick, the Goatman calls
 * vanish.
 */
package dev.talvivia;

import de.cadentem.goatman.entities.GoatmanEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class MemoryHuntGoal extends Goal {
    private final GoatmanEntity goatman;
    private LivingEntity target;
    private Vec3 lastSeenPosition;
    /**
     * Per-tick motion captured with the last sighting; set to f_82478_ when the position comes
     * from a noise, so a heard spot is searched without lead.
     */
    private Vec3 lastSeenVelocity = Vec3.f_82478_;
    /**
     * Ticks since the last sighting or accepted noise, compared against memoryLimitTicks in the
     * start check, the continue check and the tick.
     */
    private int lostSightTicks;
    private int repathTicks;
    private LivingEntity lastHeardTarget;
    /**
     * Starts as Long.MIN_VALUE alongside a null lastHeardTarget, and resetMemory restores both, so
     * the first noise after a target change is never folded into an earlier one.
     */
    private long lastHeardGameTime = Long.MIN_VALUE;

    public MemoryHuntGoal(GoatmanEntity goatman) {
        this.goatman = goatman;
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public Vec3 getLastKnownPosition() {
        return lastSeenPosition;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity current = goatman.m_5448_();
        if (!isValid(current) || goatman.isFleeing) return false;
        // A different target discards all memory before anything else is read.
        if (target != current) resetMemory(current);
        if (goatman.m_142582_(current)) {
            rememberVisibleTarget(current);
            return false;
        }
        // A MEMORY_SECONDS of 0 keeps the goal from starting; otherwise it needs a remembered
        // position and unexpired time.
        return UnboundConfig.MEMORY_SECONDS.get() > 0
            && lastSeenPosition != null
            && lostSightTicks < memoryLimitTicks();
    }

    @Override
    public boolean m_8045_() {
        if (!isValid(target) || goatman.isFleeing) return false;
        if (goatman.m_142582_(target)) {
            rememberVisibleTarget(target);
            return false;
        }
        return UnboundConfig.MEMORY_SECONDS.get() > 0
            && lastSeenPosition != null
            && lostSightTicks < memoryLimitTicks();
    }

    @Override
    public void m_8056_() {
        goatman.m_21573_().m_26573_();
        // Zero makes the first tick issue a path immediately.
        repathTicks = 0;
    }

    @Override
    public void m_8041_() {
        goatman.m_21573_().m_26573_();
        // Memory survives a stop while the same valid target is still set, so a restart resumes
        // the search from the old position.
        if (!isValid(goatman.m_5448_()) || goatman.m_5448_() != target) {
            target = null;
            lastSeenPosition = null;
            lastSeenVelocity = Vec3.f_82478_;
        }
    }

    @Override
    public void m_8037_() {
        if (target == null || !target.m_6084_()) return;
        if (goatman.m_142582_(target)) {
            rememberVisibleTarget(target);
            return;
        }

        lostSightTicks++;
        // With the default 12 seconds the limit is 240 ticks.
        if (lostSightTicks >= memoryLimitTicks()) {
            goatman.vanish();
            return;
        }

        // The Goatman stalks the prediction, not the player.
        lookTowardLastKnownPosition();
        // Post-decrement: after a reset to 12 the check fails twelve times and passes on the
        // thirteenth, so the path is refreshed every 13 ticks.
        if (repathTicks-- <= 0) {
            repathTicks = 12;
            Vec3 destination = predictedSearchPosition();
            goatman.m_21573_().m_26519_(destination.f_82479_, destination.f_82480_, destination.f_82481_, 1.0D);
        }
    }

    private Vec3 predictedSearchPosition() {
        // Extrapolate from the last seen velocity, capping both lead time and distance.
        double ticks = Math.min(lostSightTicks, 30);
        // Lead grows by 0.6 times velocity per lost tick, up to 30 ticks (factor 18); a velocity
        // of length 0.5 gives a lead of 9, which the next line scales down to 7 blocks.
        Vec3 lead = lastSeenVelocity.m_82490_(ticks * 0.6D);
        double length = lead.m_82553_();
        if (length > 7.0D) lead = lead.m_82490_(7.0D / length);
        return lastSeenPosition.m_82549_(lead);
    }

    private void lookTowardLastKnownPosition() {
        Vec3 lookAt = predictedSearchPosition();
        goatman.m_21563_().m_24950_(lookAt.f_82479_, lookAt.f_82480_ + 1.0D, lookAt.f_82481_, 25.0F, 25.0F);
    }

    private void rememberVisibleTarget(LivingEntity visibleTarget) {
        lastSeenPosition = visibleTarget.m_20182_();
        lastSeenVelocity = visibleTarget.m_20184_();
        lostSightTicks = 0;
    }

    private void resetMemory(LivingEntity newTarget) {
        target = newTarget;
        // A target acquired without sight has no position yet, so the goal cannot start until a
        // sighting or a noise supplies one.
        lastSeenPosition = goatman.m_142582_(newTarget)
            ? newTarget.m_20182_() : null;
        lastSeenVelocity = newTarget.m_20184_();
        lostSightTicks = 0;
        repathTicks = 0;
        lastHeardTarget = null;
        lastHeardGameTime = Long.MIN_VALUE;
    }

    public void hearNoise(LivingEntity heardTarget, Vec3 soundPosition) {
        if (!isValid(heardTarget) || goatman.isFleeing) return;
        // A noise from anyone but the current target is ignored; with no target, the noise source
        // becomes the target.
        if (goatman.m_5448_() != null && goatman.m_5448_() != heardTarget) return;
        if (goatman.m_5448_() != heardTarget) goatman.m_6710_(heardTarget);
        // Resetting before the debounce check clears lastHeardTarget, so a new target's first
        // noise always counts.
        if (target != heardTarget) resetMemory(heardTarget);

        // Noises from the same target within 80 ticks count as a single observation.
        long now = goatman.m_9236_().m_46467_();
        if (lastHeardTarget == heardTarget && now - lastHeardGameTime < 80L) return;
        lastHeardTarget = heardTarget;
        lastHeardGameTime = now;

        // The sound position replaces any sighting. Stopping navigation with repathTicks at 0
        // makes the next tick path straight there.
        lastSeenPosition = soundPosition;
        lastSeenVelocity = Vec3.f_82478_;
        lostSightTicks = 0;
        repathTicks = 0;
        goatman.m_21573_().m_26573_();
    }

    private int memoryLimitTicks() { return UnboundConfig.MEMORY_SECONDS.get() * 20; }

    private boolean isValid(LivingEntity candidate) {
        // Rejects null, entities failing m_6084_, and players for which m_5833_ is true.
        return candidate != null && candidate.m_6084_() && !(candidate instanceof Player player
            && player.m_5833_());
    }
}
