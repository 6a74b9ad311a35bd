/*
 * Builds the shared test fixture and its helpers. Each instance is one server level with one
 * player and one goatman. wall adds blocks and tick steps the server. config and restoreConfig
 * keep a stack of undo actions in CONFIG_RESTORES. The stack is static, so every test shares it,
 * and each test class empties it in its AfterEach hook.
 */
package dev.talvivia;

import de.cadentem.goatman.entities.GoatmanEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;

/**
 * A dark server level with the mod loaded as Forge loads it: a player at x -4.5 looking toward +x and a goatman at x 1.5.
 */
final class TestWorld {
    private static final List<Runnable> CONFIG_RESTORES = new ArrayList<>();

    static {
        // The event bus is static, so the mod is built once for the whole run.
        new TalviVia();
    }

    /**
     * The body is empty, but calling it makes the JVM initialize TestWorld and run the static
     * block, so the mod is built before code that needs it.
     */
    static void loadMod() {
    }

    final ServerLevel level = new ServerLevel();
    final MinecraftServer server = new MinecraftServer(level);
    final ServerPlayer player = new ServerPlayer(level);
    final GoatmanEntity goatman = new GoatmanEntity(level);

    TestWorld() {
        level.setBrightness(0);
        player.setPosition(new Vec3(-4.5D, 1.0D, 0.5D));
        player.setLook(new Vec3(1.0D, 0.0D, 0.0D));
        // Only players in the server's list get a player tick event on each server tick.
        server.m_6846_().m_11314_().add(player);
        goatman.setPosition(new Vec3(1.5D, 1.0D, 0.5D));
        // Adding the goatman to the server level is what gives it the hunt goal that goal() reads
        // at index 0.
        level.addEntity(goatman);
    }

    /** A wall three high across the x column between the player and the goatman. */
    TestWorld wall(int x, Block block) {
        for (int y = 1; y <= 3; y++) {
            for (int z = -3; z <= 3; z++) {
                level.setBlock(new BlockPos(x, y, z), block);
            }
        }
        // Returning this lets walls be chained, as in wall(0, LOG).wall(-2, PLAIN).
        return this;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    MemoryHuntGoal goal() { return (MemoryHuntGoal) goatman.f_21345_.goals().get(0).goal(); }

    static void post(Object event) { MinecraftForge.EVENT_BUS.post(event); }

    /** Sets a server config value, as a saved config would, until {@link #restoreConfig()}. */
    static <T> void config(ConfigValue<T> value, T saved) {
        T before = value.get();
        // The undo goes in at the front, so restores run newest first: after config(v, 1) and then
        // config(v, 2), v is set back to 1 and then to its first value.
        CONFIG_RESTORES.add(0, () -> value.set(before));
        value.set(saved);
    }

    static void restoreConfig() {
        CONFIG_RESTORES.forEach(Runnable::run);
        CONFIG_RESTORES.clear();
    }
}
