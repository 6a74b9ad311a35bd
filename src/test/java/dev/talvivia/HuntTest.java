/*
 * Checks the hunt goal's memory of a target it has lost sight of. It covers where the goatman
 * searches, how far ahead of a moving target it leads, how long the search lasts before the
 * goatman vanishes, and when the memory is kept or dropped across a flee. assertPoint, also used
 * by HearingTest, compares each coordinate to within 1e-9.
 */
package dev.talvivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cadentem.goatman.entities.GoatmanEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HuntTest {
    private static final Block STONE = new Block(true);

    @AfterEach
    void restoreConfig() {
        TestWorld.restoreConfig();
    }

    static void assertPoint(double x, double y, double z, Vec3 actual) {
        assertEquals(x, actual.f_82479_, 1.0E-9D);
        assertEquals(y, actual.f_82480_, 1.0E-9D);
        assertEquals(z, actual.f_82481_, 1.0E-9D);
    }

    @Test
    void aLostTargetIsSearchedAtItsPredictedPositionUntilTheMemoryRunsOut() {
        TestWorld world = new TestWorld();
        world.goatman.m_6710_(world.player);
        world.player.setMotion(new Vec3(0.0D, 0.0D, 0.5D));
        world.tick(1);
        world.player.setMotion(Vec3.f_82478_);
        // The wall goes up only after one tick in sight, so the goal has seen the player moving
        // 0.5 a tick along z, and zeroing the motion afterwards does not change that.
        world.wall(0, STONE);

        // One unseen tick: the lead is 0.5 × 1 × 0.6 = 0.3 blocks.
        world.tick(1);
        // The player's z of 0.5 plus the 0.3 lead gives 0.8, at foot height.
        assertPoint(-4.5D, 1.0D, 0.8D, world.goatman.m_21573_().destination());
        // The goatman looks one block above the destination, at y 2.
        assertPoint(-4.5D, 2.0D, 0.8D, world.goatman.m_21563_().lookingAt());
        // At 27 unseen ticks the lead of 8.1 blocks is capped at 7.
        world.tick(26);
        // The capped lead gives z 0.5 + 7 = 7.5.
        assertPoint(-4.5D, 1.0D, 7.5D, world.goatman.m_21573_().destination());
        assertPoint(-4.5D, 2.0D, 7.5D, world.goatman.m_21563_().lookingAt());

        // A stop while the same target stays assigned and unseen keeps the unseen count.
        world.goatman.isFleeing = true;
        world.tick(1);
        world.goatman.isFleeing = false;
        // Subtracting the 28 ticks already run since the wall went up shows that the count
        // survived the stop: the goatman is still there after the memory's full length in ticks
        // and gone one tick later.
        world.tick(UnboundConfig.MEMORY_SECONDS.get() * 20 - 28);
        assertTrue(world.goatman.m_6084_());
        world.tick(1);
        assertFalse(world.goatman.m_6084_());
        // The goatman is removed from the level, not just marked with m_6084_ false, because no
        // goatman is left in a 100-block box.
        assertTrue(world.level.m_6443_(GoatmanEntity.class, new AABB(-50, -50, -50, 50, 50, 50), goatman -> true).isEmpty());
    }

    @Test
    void memoryOutlastsAStopOnlyWhileTheSameTargetStaysAssigned() {
        TestWorld world = new TestWorld().wall(0, STONE);
        TestWorld.post(new LivingEvent.LivingJumpEvent(world.player));
        world.tick(1);
        world.goatman.isFleeing = true;
        world.tick(1);
        // While the goatman flees it has no destination.
        assertNull(world.goatman.m_21573_().destination());
        world.goatman.isFleeing = false;
        world.tick(1);
        // After the flee, the target is still assigned, so the hunt resumes at the spot where the
        // jump was heard.
        assertPoint(-4.5D, 1.0D, 0.5D, world.goatman.m_21573_().destination());

        world.goatman.isFleeing = true;
        world.goatman.m_6710_(null);
        world.tick(1);
        // Fleeing with the target cleared drops the memory.
        assertNull(world.goal().getLastKnownPosition());
    }

    @Test
    void aNewTargetAssignedUnseenHasNoLastKnownPositionUntilHeard() {
        TestWorld world = new TestWorld().wall(0, STONE);
        world.goatman.m_6710_(world.player);
        world.tick(5);
        // Assigning a target gives no position to search; the goal only learns one by seeing or
        // hearing it.
        assertNull(world.goal().getLastKnownPosition());
        assertNull(world.goatman.m_21573_().destination());
        TestWorld.post(new LivingEvent.LivingJumpEvent(world.player));
        // The posted event is handled at once, so the position is set without a tick.
        assertPoint(-4.5D, 1.0D, 0.5D, world.goal().getLastKnownPosition());
    }

    @Test
    void noisesFromTheSameTargetWithin80TicksCountOnce() {
        TestWorld world = new TestWorld().wall(0, STONE);
        TestWorld.post(new LivingEvent.LivingJumpEvent(world.player));
        world.player.setPosition(new Vec3(-4.5D, 1.0D, 2.5D));
        world.tick(79);
        TestWorld.post(new BlockEvent.BreakEvent(world.player));
        // The break at tick 79 is another cause, yet it still falls inside the 80-tick window, so
        // the remembered spot stays at z 0.5.
        assertPoint(-4.5D, 1.0D, 0.5D, world.goal().getLastKnownPosition());
        world.tick(1);
        TestWorld.post(new LivingEvent.LivingJumpEvent(world.player));
        // At 80 ticks a new noise counts, and the spot moves to the player's z of 2.5.
        assertPoint(-4.5D, 1.0D, 2.5D, world.goal().getLastKnownPosition());
    }
}
