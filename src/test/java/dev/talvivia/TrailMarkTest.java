/*
 * Checks the claw clues the goatman leaves while it stalks a player it heard but cannot see. A
 * mark is drawn on the surface facing the target, and its dust is redrawn every ten ticks at a
 * shrinking scale. The shape depends on the block, and there is no mark when every face that could
 * take one is hidden. stalk, also used by ConfigTest, groups the particles sent by game time, so
 * each map entry is one drawing.
 */
package dev.talvivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel.SentParticle;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TrailMarkTest {
    /**
     * The logs tag makes a block take the claw mark on wood; PLAIN has no tag.
     */
    static final Block LOG = new Block(true, BlockTags.f_13106_);
    static final Block PLAIN = new Block(true);

    @AfterEach
    void restoreConfig() {
        TestWorld.restoreConfig();
    }

    /** The goatman hears the player behind the wall and stalks unseen for the given ticks; the particles sent, by game time. */
    static Map<Long, List<SentParticle>> stalk(TestWorld world, int ticks) {
        // The jump is heard at once, before any tick, so the first mark is drawn at tick 20.
        TestWorld.post(new LivingEvent.LivingJumpEvent(world.player));
        world.tick(ticks);
        // The TreeMap keeps game times in ascending order, which the key-list assertions depend
        // on.
        return world.level.sentParticles.stream().collect(Collectors.groupingBy(SentParticle::gameTime, TreeMap::new, Collectors.toList()));
    }

    @Test
    void aClawMarkOnTheWoodFacingTheTargetIsRedrawnFadingEveryTenTicksFor80() {
        Map<Long, List<SentParticle>> drawn = stalk(new TestWorld().wall(0, LOG), 200);

        // Eight drawings, from tick 20 to tick 90, and none in the rest of the 200 ticks.
        assertEquals(List.of(20L, 30L, 40L, 50L, 60L, 70L, 80L, 90L), List.copyOf(drawn.keySet()));
        // Starting at Float.MAX_VALUE lets the first drawing pass the shrinking check.
        float previousScale = Float.MAX_VALUE;
        for (List<SentParticle> mark : drawn.values()) {
            // Three scratches of seven points, just outside the log wall's face toward the player.
            assertEquals(21, mark.size());
            mark.forEach(particle -> assertEquals(-0.002D, particle.point().f_82479_, 1.0E-9D));
            assertTrue(mark.get(0).options().scale() < previousScale);
            previousScale = mark.get(0).options().scale();
        }
    }

    @Test
    void eachSurfaceGetsItsOwnMarkAndAHiddenFaceNone() {
        // Stone scuff: three lines of six points.
        assertEquals(18, stalk(new TestWorld().wall(0, Blocks.f_50652_), 20).get(20L).size());

        // Hoofprints: two prints of four dots on top of the ground in front of the wall.
        TestWorld ground = new TestWorld().wall(0, PLAIN);
        // The plain wall takes no mark, so the grass floor in front of it is what receives the
        // prints.
        for (int x = -6; x <= 6; x++) {
            for (int z = -3; z <= 3; z++) {
                ground.level.setBlock(new BlockPos(x, 0, z), Blocks.f_50440_);
            }
        }
        List<SentParticle> hoofprints = stalk(ground, 20).get(20L);
        assertEquals(8, hoofprints.size());
        // The dots sit at y 1.003, just above the top face of the ground blocks at y 0.
        hoofprints.forEach(particle -> assertEquals(1.003D, particle.point().f_82480_, 1.0E-9D));

        // A screen between the player and the log wall hides every face that would take a mark.
        assertTrue(stalk(new TestWorld().wall(0, LOG).wall(-2, PLAIN), 200).isEmpty());
    }
}
