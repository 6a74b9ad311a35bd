/*
 * Checks the omens: while the goatman is near, unseen and the light is low, only the player hears
 * a distant voice at a set interval, and every fourth omen is the trot. A check that finds these
 * conditions unmet plays nothing but leaves the omen due. BeforeEach fixes both delay bounds at 60
 * seconds, so omens come 1200 ticks apart.
 */
package dev.talvivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer.HeardSound;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OmenTest {
    private final TestWorld world = new TestWorld().wall(0, new Block(true));

    @BeforeEach
    void oneMinuteBetweenOmens() {
        TestWorld.config(UnboundConfig.OMEN_MIN_SECONDS, 60);
        TestWorld.config(UnboundConfig.OMEN_MAX_SECONDS, 60);
    }

    @AfterEach
    void restoreConfig() {
        TestWorld.restoreConfig();
    }

    @Test
    void anUnseenGoatmanNearbyInTheDarkGivesThePlayerPrivateOmensAndEveryFourthIsTheTrot() {
        // The pass at tick 20 only schedules the first omen, 1200 ticks later.
        world.tick(1219);
        assertTrue(world.player.heardSounds.isEmpty());
        world.tick(1);
        HeardSound voice = world.player.heardSounds.get(0);
        assertTrue(voice.sound().name().startsWith("DISTANT_VOICE_"));
        assertEquals(1220L, voice.gameTime());
        assertEquals(0.22F, voice.volume());

        world.tick(3 * 1200);
        assertEquals(4, world.player.heardSounds.size());
        HeardSound trot = world.player.heardSounds.get(3);
        assertEquals("TROT_1", trot.sound().name());
        // The fourth omen comes at 1220 + 3 × 1200 = 4820.
        assertEquals(4820L, trot.gameTime());
    }

    @Test
    void tooBrightInSightOrNoneNearPlaysNothingAndKeepsTheDueTime() {
        world.level.setBrightness(10);
        world.tick(1220);
        world.level.setBrightness(9);
        world.goatman.setPosition(new Vec3(-2.5D, 1.0D, 0.5D));
        // At brightness 9 the level is dark enough, but the goatman at x -2.5 is on the player's
        // side of the wall and in sight.
        world.tick(20);
        world.goatman.setPosition(new Vec3(60.5D, 1.0D, 0.5D));
        // At x 60.5 the goatman is too far away.
        world.tick(20);
        assertTrue(world.player.heardSounds.isEmpty());

        world.goatman.setPosition(new Vec3(1.5D, 1.0D, 0.5D));
        world.tick(20);
        // Checks run every 20 ticks, so with the conditions met again the overdue omen plays at
        // the next check: 1220 + 20 + 20 + 20 = 1280.
        assertEquals(1280L, world.player.heardSounds.get(0).gameTime());
    }
}
