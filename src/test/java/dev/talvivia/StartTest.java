/*
 * Checks how the mod loads. mods.toml must name TalviVia.MOD_ID, and building a TestWorld must
 * leave UnboundConfig.SPEC registered as the server config. A goatman added to a server level gets
 * MemoryHuntGoal at priority 0, while one added to a client level gets no goal.
 */
package dev.talvivia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cadentem.goatman.entities.GoatmanEntity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.world.entity.ai.goal.GoalSelector.PrioritizedGoal;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loadingTheModRegistersItsConfigAndJoinsTheHuntGoalToEachGoatman() throws Exception {
        try (InputStream mods = getClass().getResourceAsStream("/META-INF/mods.toml")) {
            assertTrue(new String(mods.readAllBytes(), StandardCharsets.UTF_8).contains("modId=\"" + TalviVia.MOD_ID + "\""));
        }
        // Building a TestWorld runs its static initializer, which builds the mod and so registers
        // the config.
        TestWorld world = new TestWorld();
        assertSame(UnboundConfig.SPEC, ModLoadingContext.get().config(ModConfig.Type.SERVER));

        PrioritizedGoal joined = world.goatman.f_21345_.goals().get(0);
        assertEquals(0, joined.priority());
        assertInstanceOf(MemoryHuntGoal.class, joined.goal());
    }

    @Test
    void aGoatmanJoiningAClientLevelGetsNoGoal() {
        // Here loadMod only makes sure the mod is built, since no TestWorld is created.
        TestWorld.loadMod();
        Level client = new Level(true);
        GoatmanEntity goatman = new GoatmanEntity(client);
        client.addEntity(goatman);
        assertTrue(goatman.f_21345_.goals().isEmpty());
    }
}
