/*
 * Checks which player noises the goatman hears through a stone wall. A far sprint, a jump, a block
 * break and a right click on a chest each make the player its target and set where it hunts. A
 * silent sneak, a fleeing goatman or a goatman that already has another target leaves it
 * unchanged.
 */
package dev.talvivia;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HearingTest {
    private static final Block STONE = new Block(true);

    /**
     * An instance field, so each test method gets a new world with a stone wall at x 0.
     */
    private final TestWorld world = new TestWorld().wall(0, STONE);

    @AfterEach
    void restoreConfig() {
        TestWorld.restoreConfig();
    }

    private void jump() {
        TestWorld.post(new LivingEvent.LivingJumpEvent(world.player));
    }

    @Test
    void aSprintingPlayerBecomesTheTargetAndIsHuntedWhereTheNoiseWasMade() {
        // 30 blocks away: beyond a walk's reach, within a sprint's.
        world.player.setPosition(new Vec3(-28.5D, 1.0D, 0.5D));
        world.player.setSprinting(true);
        world.player.setMotion(new Vec3(0.3D, 0.0D, 0.0D));
        world.tick(2);
        // Two ticks of sprinting are enough for the sprint at this distance to be heard.
        assertSame(world.player, world.goatman.m_5448_());
        HuntTest.assertPoint(-28.5D, 1.0D, 0.5D, world.goal().getLastKnownPosition());

        world.player.setMotion(Vec3.f_82478_);
        world.player.setPosition(new Vec3(-4.5D, 1.0D, -2.5D));
        world.tick(1);
        // Teleported to another spot that is still behind the wall, the player stays unseen, so
        // the goatman keeps heading for where the sprint was heard, not for where the player is
        // now.
        HuntTest.assertPoint(-28.5D, 1.0D, 0.5D, world.goatman.m_21573_().destination());
    }

    @Test
    void eachCauseKeepsItsOwnCooldown() {
        jump();
        world.goatman.m_6710_(null);
        // With the target cleared, a second jump falls in the jump cooldown and is not heard, but
        // a block break has its own cooldown and is heard at once.
        jump();
        assertNull(world.goatman.m_5448_());
        TestWorld.post(new BlockEvent.BreakEvent(world.player));
        assertSame(world.player, world.goatman.m_5448_());
    }

    @Test
    void silentSneakingFleeingAndAnotherTargetLeaveTheGoatmanUnmoved() {
        TestWorld.config(UnboundConfig.SNEAKING_NOISE_MULTIPLIER, 0.0D);
        world.player.setSneaking(true);
        jump();
        // A sneaking multiplier of 0 makes the sneaking jump silent.
        assertNull(world.goatman.m_5448_());

        world.player.setSneaking(false);
        world.goatman.isFleeing = true;
        TestWorld.post(new BlockEvent.BreakEvent(world.player));
        // While the goatman flees, even a block break is ignored.
        assertNull(world.goatman.m_5448_());

        world.goatman.isFleeing = false;
        LivingEntity other = new LivingEntity(world.level);
        world.goatman.m_6710_(other);
        world.tick(20);
        jump();
        // A goatman that already has another target keeps it when the player makes a noise.
        assertSame(other, world.goatman.m_5448_());
    }

    @Test
    void rightClickingAChestIsANoiseAndAPlainBlockIsNot() {
        BlockPos pos = new BlockPos(-5, 1, 1);
        world.level.setBlock(pos, STONE);
        TestWorld.post(new PlayerInteractEvent.RightClickBlock(world.player, pos));
        // A right click counts as a noise only on a chest; on plain stone it is ignored.
        assertNull(world.goatman.m_5448_());
        world.level.setBlock(pos, new ChestBlock());
        TestWorld.post(new PlayerInteractEvent.RightClickBlock(world.player, pos));
        assertSame(world.player, world.goatman.m_5448_());
    }
}
