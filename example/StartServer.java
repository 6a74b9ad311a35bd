// The start: does Forge's and the server's part for the mod through the stand-ins in stubs/, and prints what the mod does.
import de.cadentem.goatman.entities.GoatmanEntity;

import dev.talvivia.MemoryHuntGoal;
import dev.talvivia.TalviVia;

import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/**
 * Runs the mod against the server in this source tree as a console walkthrough.
 */
public final class StartServer {
    private StartServer() {
    }

    /**
     * Builds a clearing split by a log wall, then steps the server one tick at a time for at most
     * 14400 ticks (20 × 60 × 12, twelve minutes of game time). It prints each omen, the moment the
     * goatman takes its target, each change to the last known position and the destination, and
     * each trail mark drawn.
     */
    public static void main(String[] args) {
        // Forge builds the @Mod class once.
        new TalviVia();

        // A dark clearing: grass floor, a log wall, the player on one side and a goatman behind it.
        ServerLevel level = new ServerLevel();
        MinecraftServer server = new MinecraftServer(level);
        // Brightness 7 is below the 10 that OmenTest finds too bright, so omens can play.
        level.setBrightness(7);
        // Tagged like TrailMarkTest.LOG, so the goatman's clue on this wall is the claw mark on
        // wood.
        Block log = new Block(true, BlockTags.f_13106_);
        for (int x = -10; x <= 10; x++) {
            for (int z = -8; z <= 8; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.f_50440_);
                // The inner loop runs only for x 0, giving a wall one block thick and three high
                // along the whole floor from z -8 to 8, between the player at x -5.5 and the
                // goatman at x 3.5.
                for (int y = 1; x == 0 && y <= 3; y++) {
                    level.setBlock(new BlockPos(x, y, z), log);
                }
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.setPosition(new Vec3(-5.5D, 1.0D, 0.5D));
        player.setLook(new Vec3(1.0D, 0.0D, 0.0D));
        // Only players in the server's list get a player tick event on each server tick.
        server.m_6846_().m_11314_().add(player);
        GoatmanEntity goatman = new GoatmanEntity(level);
        goatman.setPosition(new Vec3(3.5D, 1.0D, 0.5D));
        // Adding the goatman to a server level is what gives it the hunt goal, so index 0 below
        // holds that goal.
        level.addEntity(goatman);
        MemoryHuntGoal goal = (MemoryHuntGoal) goatman.f_21345_.goals().get(0).goal();

        LivingEntity target = null;
        Vec3 lastKnown = null;
        Vec3 destination = null;
        while (goatman.m_6084_() && level.m_46467_() < 20 * 60 * 12) {
            // Still until the first omen, then a sprint along the wall until the goatman hears it, then still again.
            boolean sprinting = !player.heardSounds.isEmpty() && target == null;
            player.setSprinting(sprinting);
            // Moving 0.28 blocks a tick along z keeps the player at x -5.5, running along the wall
            // rather than toward it.
            player.setMotion(sprinting ? new Vec3(0.0D, 0.0D, 0.28D) : Vec3.f_82478_);
            // The position is advanced here by the motion before each tick.
            player.setPosition(player.m_20182_().m_82549_(player.m_20184_()));
            // The list sizes taken before the tick mark where this tick's new sounds and particles
            // start in the subLists below.
            int sounds = player.heardSounds.size();
            int particles = level.sentParticles.size();

            server.tick();

            long time = level.m_46467_();
            for (ServerPlayer.HeardSound heard : player.heardSounds.subList(sounds, player.heardSounds.size())) {
                System.out.printf("[%d] omen: the player alone hears %s (volume %.2f, pitch %.2f)%n",
                    heard.gameTime(), heard.sound().name(), heard.volume(), heard.pitch());
            }
            if (target == null && goatman.m_5448_() != null) {
                target = goatman.m_5448_();
                System.out.printf("[%d] the goatman hears the player and takes it as its target%n", time);
            }
            // Positions are compared as their two-decimal text, which also handles null, so a
            // change is printed only when it shows in the output.
            if (!Objects.equals(text(goal.getLastKnownPosition()), text(lastKnown))) {
                lastKnown = goal.getLastKnownPosition();
                System.out.printf("[%d] last known position: %s%n", time, text(lastKnown));
            }
            if (!Objects.equals(text(goatman.m_21573_().destination()), text(destination))) {
                destination = goatman.m_21573_().destination();
                System.out.printf("[%d] navigation destination: %s%n", time, text(destination));
            }
            List<ServerLevel.SentParticle> drawn = level.sentParticles.subList(particles, level.sentParticles.size());
            if (!drawn.isEmpty()) {
                // The printed point is the mean of the mark's particle points, the sum scaled by 1
                // / count.
                Vec3 sum = Vec3.f_82478_;
                for (ServerLevel.SentParticle particle : drawn) {
                    sum = sum.m_82549_(particle.point());
                }
                System.out.printf("[%d] trail mark drawn: %d dust particles around %s, scale %.2f%n",
                    time, drawn.size(), text(sum.m_82490_(1.0D / drawn.size())), drawn.get(0).options().scale());
            }
        }
        // The loop ends either when the goatman vanishes or when the time limit is reached.
        System.out.printf("[%d] %s%n", level.m_46467_(), goatman.m_6084_() ? "the goatman is still there" : "the goatman vanishes");
    }

    private static String text(Vec3 point) {
        return point == null ? "none" : String.format("(%.2f, %.2f, %.2f)", point.f_82479_, point.f_82480_, point.f_82481_);
    }
}
