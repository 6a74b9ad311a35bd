/*
 * Checks how the server config settings change the hunt: a memory of zero leaves a heard player
 * targeted but never searched for, turning claw clues off in the middle of a mark stops its
 * redraws, and a maximum delay set below its minimum is raised to it. Each test sets values
 * through TestWorld.config, and the AfterEach hook puts them back so later tests see the defaults.
 */
package dev.talvivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel.SentParticle;
import net.minecraftforge.event.entity.living.LivingEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @AfterEach
    void restoreConfig() {
        TestWorld.restoreConfig();
    }

    @Test
    void aMemoryOfZeroSecondsTurnsTheSearchOff() {
        TestWorld.config(UnboundConfig.MEMORY_SECONDS, 0);
        TestWorld world = new TestWorld().wall(0, TrailMarkTest.PLAIN);
        TestWorld.post(new LivingEvent.LivingJumpEvent(world.player));
        world.tick(300);
        // After 300 ticks the jump still leaves the player as the target, yet no destination is
        // set and m_6084_ stays true, so the goatman neither searches nor vanishes.
        assertSame(world.player, world.goatman.m_5448_());
        assertNull(world.goatman.m_21573_().destination());
        assertTrue(world.goatman.m_6084_());
    }

    @Test
    void switchingClawCluesOffDropsTheActiveMark() {
        TestWorld world = new TestWorld().wall(0, TrailMarkTest.LOG);
        TrailMarkTest.stalk(world, 20);
        TestWorld.config(UnboundConfig.CLAW_CLUES_ENABLED, false);
        world.tick(1);
        TestWorld.restoreConfig();
        // Even with the setting back on, the next 100 ticks draw nothing, so only the tick-20
        // drawing is recorded.
        world.tick(100);
        assertEquals(List.of(20L), world.level.sentParticles.stream().map(SentParticle::gameTime).distinct().toList());
    }

    @Test
    void aMaximumDelayBelowTheMinimumIsRaisedToIt() {
        TestWorld.config(UnboundConfig.OMEN_MIN_SECONDS, 100);
        TestWorld.config(UnboundConfig.OMEN_MAX_SECONDS, 60);
        TestWorld.config(UnboundConfig.CLAW_CLUE_MIN_SECONDS, 30);
        TestWorld.config(UnboundConfig.CLAW_CLUE_MAX_SECONDS, 20);
        TestWorld.config(UnboundConfig.MEMORY_SECONDS, 45);
        TestWorld quiet = new TestWorld().wall(0, TrailMarkTest.PLAIN);
        quiet.tick(2020);
        // The maximum of 60 seconds is raised to the minimum of 100, so the first omen is 20 + 100
        // × 20 = 2020.
        assertEquals(2020L, quiet.player.heardSounds.get(0).gameTime());

        // The first clue at tick 20 is redrawn until tick 90; the next comes 30 seconds after the first.
        Map<Long, List<SentParticle>> drawn = TrailMarkTest.stalk(new TestWorld().wall(0, TrailMarkTest.LOG), 700);
        // The clue maximum of 20 seconds is raised to 30, giving 20 + 30 × 20 = 620, and the
        // 45-second memory of 900 ticks keeps the hunt going past that tick.
        assertEquals(620L, drawn.keySet().stream().filter(time -> time > 90L).findFirst().orElseThrow());
    }
}
