/*
 * Feeds a goatman's hunting memory from server-side player noise, plays ambient omen sounds near
 * unseen goatmen, and draws fading dust trail marks near a hunting goatman. Player movement,
 * jumps, mining and opening chests, barrels, doors, trapdoors or fence gates go through emitNoise,
 * which rate-limits each cause with persistent-data keys and hands the player's position to each
 * goatman in range through its MemoryHuntGoal. On the goatman tick, the goal's last known position
 * steers findClueSurface, and the chosen face is kept in ACTIVE_TRAIL_MARKS and redrawn until it
 * expires. onEntityJoin must have run for a goatman before it can hear noises or leave clues,
 * since both look the goal up in HUNT_GOALS.
 */
package dev.talvivia;

import de.cadentem.goatman.entities.GoatmanEntity;
import de.cadentem.goatman.registry.ModSounds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.joml.Vector3f;

public final class GoatmanEvents {
    /**
     * Keys in the entities' persistent data, prefixed with MOD_ID. The NEXT_* keys hold an
     * absolute level time, now plus a delay, and OMEN_COUNT_KEY holds how many omens the player
     * has heard.
     */
    private static final String NEXT_OMEN_KEY = TalviVia.MOD_ID + ".next_omen";
    private static final String OMEN_COUNT_KEY = TalviVia.MOD_ID + ".omen_count";
    /**
     * The cause is appended to this prefix, e.g. "goatman_unbound.next_noise.sprint", so each kind
     * of noise has its own cooldown.
     */
    private static final String NEXT_NOISE_PREFIX = TalviVia.MOD_ID + ".next_noise.";
    private static final String NEXT_CLAW_CLUE_KEY = TalviVia.MOD_ID + ".next_claw_clue";
    /**
     * A mark lives 80 units of level time after it is placed and is redrawn whenever the goatman's
     * f_19797_ is a multiple of 10.
     */
    private static final int TRAIL_MARK_DURATION_TICKS = 80;
    private static final int TRAIL_MARK_REFRESH_TICKS = 10;
    /**
     * Both maps have weak keys, and this one also holds the goal weakly, so a lookup must handle a
     * missing entry as well as a cleared reference.
     */
    private static final Map<GoatmanEntity, WeakReference<MemoryHuntGoal>> HUNT_GOALS = new WeakHashMap<>();
    /**
     * At most one mark per goatman; placing a new one replaces the old.
     */
    private static final Map<GoatmanEntity, ActiveTrailMark> ACTIVE_TRAIL_MARKS = new WeakHashMap<>();

    /**
     * Only static handlers, registered by class, so it is never instantiated.
     */
    private GoatmanEvents() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof GoatmanEntity goatman)) {
            return;
        }

        MemoryHuntGoal huntGoal = new MemoryHuntGoal(goatman);
        HUNT_GOALS.put(goatman, new WeakReference<>(huntGoal));
        goatman.f_21345_.m_25352_(0, huntGoal);
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof GoatmanEntity goatman) || !(goatman.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        if (!goatman.m_6084_() || !UnboundConfig.CLAW_CLUES_ENABLED.get()) {
            ACTIVE_TRAIL_MARKS.remove(goatman);
            return;
        }

        long now = level.m_46467_();
        refreshActiveTrailMark(goatman, level, now);

        // Clues are only left while the goatman and its target cannot see each other.
        if (goatman.f_19797_ % 20 != 0 || goatman.isFleeing || !(goatman.m_5448_() instanceof ServerPlayer target)
                || !target.m_6084_() || target.m_5833_() || target.m_9236_() != level || goatman.m_142582_(target)
                || target.m_142582_(goatman)) {
            return;
        }

        CompoundTag data = goatman.getPersistentData();
        // A missing key reads as 0, so the first eligible check places a clue at once.
        long nextClaw = data.m_128454_(NEXT_CLAW_CLUE_KEY);
        if (now < nextClaw) {
            return;
        }

        // The next try is a whole number of seconds in [min, max], times 20. Example: min 30, max
        // 60 gives m_216339_(30, 61), so 600 to 1200 ticks; a max below min is raised to min. The
        // delay is set before the memory and surface checks, so a failed try still waits it out.
        int minSeconds = UnboundConfig.CLAW_CLUE_MIN_SECONDS.get();
        int maxSeconds = Math.max(minSeconds, UnboundConfig.CLAW_CLUE_MAX_SECONDS.get());
        data.m_128356_(NEXT_CLAW_CLUE_KEY, now + goatman.m_217043_().m_216339_(minSeconds, maxSeconds + 1) * 20L);

        Vec3 lastKnown = getLastKnownPosition(goatman);
        // Without a live goal or a remembered position there is nothing to steer the mark by.
        if (lastKnown == null) {
            return;
        }

        TrailMark mark = findClueSurface(level, goatman.m_20183_(), target, lastKnown, UnboundConfig.CLAW_CLUE_RADIUS.get());
        if (mark != null) {
            // The new mark is drawn at once at full freshness; later redraws come from
            // refreshActiveTrailMark.
            ACTIVE_TRAIL_MARKS.put(goatman, new ActiveTrailMark(mark, now, now + TRAIL_MARK_DURATION_TICKS));
            spawnTrailMark(level, mark, 1.0D);
        }
    }

    private static Vec3 getLastKnownPosition(GoatmanEntity goatman) {
        // Either the map entry or the weakly held goal may be gone, and both give null.
        WeakReference<MemoryHuntGoal> goalRef = HUNT_GOALS.get(goatman);
        MemoryHuntGoal goal = goalRef == null ? null : goalRef.get();
        return goal == null ? null : goal.getLastKnownPosition();
    }

    private static void refreshActiveTrailMark(GoatmanEntity goatman, ServerLevel level, long now) {
        // Runs before placement in onLivingTick, so a mark placed this tick is first redrawn on a
        // later refresh.
        if (goatman.f_19797_ % TRAIL_MARK_REFRESH_TICKS != 0) {
            return;
        }

        ActiveTrailMark active = ACTIVE_TRAIL_MARKS.get(goatman);
        if (active == null) {
            return;
        }

        // Expired marks are removed here, so the map only holds marks that are still drawn.
        if (now >= active.expiresAt()) {
            ACTIVE_TRAIL_MARKS.remove(goatman);
            return;
        }

        // The mark fades as it ages, down to 20% freshness at expiry.
        double progress = (double) (now - active.startedAt()) / TRAIL_MARK_DURATION_TICKS;
        double freshness = 1.0D - progress * 0.8D;
        spawnTrailMark(level, active.mark(), freshness);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)
                || player.m_5833_() || player.m_20159_() || player.f_19797_ % 2 != 0) {
            return;
        }

        Vec3 motion = player.m_20184_();
        // Motion whose m_165925_ value is below 0.0064 (0.08 squared) makes no noise.
        if (motion.m_165925_() < 0.0064D) {
            return;
        }

        // Sprinting is heard at the full hearing radius with a 12-tick cooldown; walking at 0.55
        // of it, at most once per 28 ticks. With a radius of 24 that is 24 against 13.2 blocks.
        if (player.m_20142_()) {
            emitNoise(player, "sprint", 1.0D, 12);
        } else {
            emitNoise(player, "walk", 0.55D, 28);
        }
    }

    @SubscribeEvent
    public static void onPlayerJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && !player.m_5833_()) {
            emitNoise(player, "jump", 0.85D, 16);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            emitNoise(player, "mine", 1.1D, 12);
        }
    }

    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getLevel().m_5776_()) {
            return;
        }

        Block block = event.getLevel().m_8055_(event.getPos()).m_60734_();
        if (block instanceof ChestBlock || block instanceof BarrelBlock || block instanceof DoorBlock
                || block instanceof TrapDoorBlock || block instanceof FenceGateBlock) {
            emitNoise(player, "interact", 0.75D, 12);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.getServer().m_129921_() % 20 != 0) {
            return;
        }

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            maybePlayOmen(player);
        }
    }

    private static void maybePlayOmen(ServerPlayer player) {
        // The first call for a player only schedules the omen; after that, once the time is due it
        // waits until an unseen goatman is close enough and the light allows.
        if (!(player.m_9236_() instanceof ServerLevel level) || player.m_5833_() || player.m_20159_()) {
            return;
        }

        long now = level.m_46467_();
        CompoundTag data = player.getPersistentData();
        long nextOmen = data.m_128454_(NEXT_OMEN_KEY);
        // A stored 0 means no omen has been scheduled yet.
        if (nextOmen == 0L) {
            data.m_128356_(NEXT_OMEN_KEY, now + randomDelay(player));
            return;
        }

        if (now < nextOmen) {
            return;
        }

        int radius = UnboundConfig.OMEN_RADIUS.get();
        // The box is widened by the radius and the predicate trims it to a sphere. Goatmen with
        // line of sight either way are left out, just as they are for claw clues.
        AABB bounds = player.m_20191_().m_82400_(radius);
        List<GoatmanEntity> nearbyGoatmen = level.m_6443_(
                GoatmanEntity.class,
                bounds,
                goatman -> goatman.m_6084_()
                        && goatman.m_20280_(player) <= radius * radius
                        && !goatman.m_142582_(player)
                        && !player.m_142582_(goatman)
        );

        // Returning without rescheduling leaves the due time in the past, so the omen plays on the
        // first later check that qualifies.
        if (nearbyGoatmen.isEmpty()) {
            return;
        }

        // When darkness is required, an m_46803_ value above 9 at the player's position suppresses
        // the omen.
        if (UnboundConfig.OMEN_REQUIRES_DARKNESS.get() && level.m_46803_(player.m_20183_()) > 9) {
            return;
        }

        // The count only grows when a sound plays and is kept in persistent data, so omens 4, 8
        // and 12 are trots.
        int omenCount = data.m_128451_(OMEN_COUNT_KEY) + 1;
        data.m_128405_(OMEN_COUNT_KEY, omenCount);

        // Every fourth omen is a trot instead of a distant voice.
        if (omenCount % 4 == 0) {
            player.m_6330_(ModSounds.TROT_1.get(), SoundSource.AMBIENT, 0.16F, 0.82F);
        } else {
            // m_188503_(4) yields 0 to 3, one voice each; default covers 3. Pitch runs from 0.88
            // up to just under 1.06.
            SoundEvent sound = switch (player.m_217043_().m_188503_(4)) {
                case 0 -> ModSounds.DISTANT_VOICE_1.get();
                case 1 -> ModSounds.DISTANT_VOICE_2.get();
                case 2 -> ModSounds.DISTANT_VOICE_3.get();
                default -> ModSounds.DISTANT_VOICE_4.get();
            };
            player.m_6330_(sound, SoundSource.AMBIENT, 0.22F, 0.88F + player.m_217043_().m_188501_() * 0.18F);
        }

        data.m_128356_(NEXT_OMEN_KEY, now + randomDelay(player));
    }

    private static int randomDelay(ServerPlayer player) {
        // Whole seconds in [min, max] converted to ticks. Example: min 60, max 180 gives 1200 to
        // 3600.
        int min = UnboundConfig.OMEN_MIN_SECONDS.get();
        int max = Math.max(min, UnboundConfig.OMEN_MAX_SECONDS.get());
        return player.m_217043_().m_216339_(min, max + 1) * 20;
    }

    /**
     * Stores the cooldown before the radius check, so a noise too quiet to be heard still uses up
     * its cooldown. Example: hearing radius 24, walk 0.55 and a sneaking multiplier of 0.3 give
     * 3.96 blocks; below 1 nothing is heard.
     */
    private static void emitNoise(ServerPlayer player, String cause, double intensity, int cooldownTicks) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        long now = level.m_46467_();
        CompoundTag data = player.getPersistentData();
        String cooldownKey = NEXT_NOISE_PREFIX + cause;
        if (now < data.m_128454_(cooldownKey)) {
            return;
        }
        data.m_128356_(cooldownKey, now + cooldownTicks);

        double sneaky = player.m_6144_() ? UnboundConfig.SNEAKING_NOISE_MULTIPLIER.get() : 1.0D;
        double radius = UnboundConfig.HEARING_RADIUS.get() * intensity * sneaky;
        if (radius < 1.0D) {
            return;
        }

        AABB bounds = player.m_20191_().m_82400_(radius);
        // Goatmen that are fleeing, or already targeting a different player, ignore the noise.
        List<GoatmanEntity> goatmen = level.m_6443_(
                GoatmanEntity.class,
                bounds,
                goatman -> goatman.m_6084_()
                        && !goatman.isFleeing
                        && goatman.m_20280_(player) <= radius * radius
                        && (goatman.m_5448_() == null || goatman.m_5448_() == player)
        );

        for (GoatmanEntity goatman : goatmen) {
            WeakReference<MemoryHuntGoal> goalRef = HUNT_GOALS.get(goatman);
            MemoryHuntGoal goal = goalRef == null ? null : goalRef.get();
            if (goal != null) {
                // The goal gets the player and their position at the moment of the noise.
                goal.hearNoise(player, player.m_20182_());
            }
        }
    }

    /**
     * Picks a visible block face near the goatman to mark. The heading points from the goatman's
     * block center towards the last known position, flattened to horizontal; if that is too short
     * it points at the player, and failing that it points along +Z, then it is made unit length.
     */
    private static TrailMark findClueSurface(ServerLevel level, BlockPos center, ServerPlayer player, Vec3 lastKnown, int radius) {
        List<TrailMark> candidates = new ArrayList<>();
        int radiusSqr = radius * radius;
        Vec3 heading = lastKnown.m_82546_(Vec3.m_82512_(center));
        heading = new Vec3(heading.f_82479_, 0.0D, heading.f_82481_);
        if (heading.m_82556_() < 0.0001D) {
            heading = new Vec3(player.m_20185_() - center.m_123341_(), 0.0D, player.m_20189_() - center.m_123343_());
        }
        if (heading.m_82556_() < 0.0001D) {
            heading = new Vec3(0.0D, 0.0D, 1.0D);
        }
        heading = heading.m_82541_();

        // Scans a sphere of the given radius, cut to the four layers from one below to two above
        // the goatman; with radius 1 the y = 2 layer falls outside it.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z > radiusSqr) {
                        continue;
                    }

                    BlockPos pos = center.m_7918_(x, y, z);
                    // Unloaded blocks and blocks that fail m_60804_ cannot hold a mark.
                    if (!level.m_46805_(pos)) {
                        continue;
                    }

                    BlockState state = level.m_8055_(pos);
                    if (!state.m_60804_(level, pos)) {
                        continue;
                    }

                    TrailStyle style = classifyTrailSurface(state);
                    if (style == null) {
                        continue;
                    }

                    // Hoofprints go on top of a block, the other marks on its sides.
                    if (style == TrailStyle.HOOFPRINT) {
                        addClueSurface(level, player, pos, Direction.UP, style, heading, candidates);
                    } else {
                        for (Direction direction : Direction.Plane.HORIZONTAL) {
                            addClueSurface(level, player, pos, direction, style, heading, candidates);
                        }
                    }
                }
            }
        }

        // With no candidates no mark is placed, and the clue cooldown set by the caller still
        // holds.
        if (candidates.isEmpty()) {
            return null;
        }

        // Pick randomly among the three surfaces closest to the player.
        candidates.sort(Comparator.comparingDouble(mark -> player.m_20238_(Vec3.m_82512_(mark.pos()))));
        int choiceCount = Math.min(3, candidates.size());
        return candidates.get(level.f_46441_.m_188503_(choiceCount));
    }

    private static void addClueSurface(ServerLevel level, ServerPlayer player, BlockPos pos, Direction direction,
            TrailStyle style, Vec3 heading, List<TrailMark> candidates) {
        // A face counts only when the neighbouring block in that direction is loaded and fails
        // m_60804_, and the face is visible to the player; a hoofprint needs such a block above
        // it.
        BlockPos adjacent = pos.m_121945_(direction);
        if (level.m_46805_(adjacent) && !level.m_8055_(adjacent).m_60804_(level, adjacent)
                && isVisibleFace(level, player, pos, direction)) {
            candidates.add(new TrailMark(pos, direction, style, heading));
        }
    }

    /**
     * The checks run in order, so a block matching several groups becomes a hoofprint before a
     * claw mark before a stone scuff. Anything else returns null and gets no mark.
     */
    private static TrailStyle classifyTrailSurface(BlockState state) {
        if (state.m_204336_(BlockTags.f_144274_)
                || state.m_60713_(Blocks.f_50440_)
                || state.m_60713_(Blocks.f_50195_)
                || state.m_60713_(Blocks.f_50599_)
                || state.m_60713_(Blocks.f_152549_)) {
            return TrailStyle.HOOFPRINT;
        }

        if (state.m_204336_(BlockTags.f_13106_)
                || state.m_204336_(BlockTags.f_13090_)
                || state.m_204336_(BlockTags.f_13096_)
                || state.m_204336_(BlockTags.f_13097_)
                || state.m_204336_(BlockTags.f_13098_)
                || state.m_204336_(BlockTags.f_13095_)
                || state.m_204336_(BlockTags.f_13102_)) {
            return TrailStyle.CLAW;
        }

        if (state.m_204336_(BlockTags.f_13061_)
                || state.m_204336_(BlockTags.f_13062_)
                || state.m_204336_(BlockTags.f_13091_)
                || state.m_60713_(Blocks.f_50652_)
                || state.m_60713_(Blocks.f_152551_)
                || state.m_60713_(Blocks.f_50734_)) {
            return TrailStyle.STONE_SCUFF;
        }

        return null;
    }

    private static boolean isVisibleFace(ServerLevel level, ServerPlayer player, BlockPos pos, Direction direction) {
        // Two cheap tests before the ray: the face normal must point towards the eye, and the look
        // vector's dot with the unit direction to the block must reach 0.1. The ray then runs to a
        // point 0.45 out from the center, just inside the face, and must hit this block on this
        // face.
        Vec3 normal = new Vec3(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
        Vec3 blockCenter = Vec3.m_82512_(pos);
        Vec3 eye = player.m_146892_();
        // The face must point towards the player and lie roughly in the direction they are looking.
        if (eye.m_82546_(blockCenter).m_82526_(normal) <= 0.0D || player.m_20154_().m_82526_(blockCenter.m_82546_(eye).m_82541_()) < 0.1D) {
            return false;
        }

        Vec3 faceSample = blockCenter.m_82549_(normal.m_82490_(0.45D));
        BlockHitResult hit = level.m_45547_(new ClipContext(player.m_146892_(), faceSample, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        return hit.m_6662_() == HitResult.Type.BLOCK && hit.m_82425_().equals(pos) && hit.m_82434_() == direction;
    }

    private static void spawnTrailMark(ServerLevel level, TrailMark mark, double freshness) {
        // Freshness is clamped to [0, 1]; scale runs from 0.55 up to 1.2, e.g. fade 0.2 gives
        // 0.68, and colours get brighter as the mark is fresher. Stone scuffs and hoofprints
        // shrink this scale by 0.82 and 0.72.
        float fade = (float) Math.max(0.0D, Math.min(1.0D, freshness));
        float scale = 0.55F + fade * 0.65F;
        DustParticleOptions particle = switch (mark.style()) {
            case CLAW -> new DustParticleOptions(new Vector3f(0.35F + fade * 0.5F, 0.012F + fade * 0.02F, 0.008F + fade * 0.015F), scale);
            case STONE_SCUFF -> new DustParticleOptions(new Vector3f(0.27F + fade * 0.45F, 0.20F + fade * 0.35F, 0.17F + fade * 0.30F), scale * 0.82F);
            case HOOFPRINT -> new DustParticleOptions(new Vector3f(0.30F + fade * 0.38F, 0.12F + fade * 0.18F, 0.035F + fade * 0.12F), scale * 0.72F);
        };

        switch (mark.style()) {
            case CLAW -> spawnClawMark(level, mark, particle);
            case STONE_SCUFF -> spawnStoneScuff(level, mark, particle);
            case HOOFPRINT -> spawnHoofprints(level, mark, particle);
        }
    }

    /**
     * Three vertical scratches 0.15 apart, each seven points from 0.19 below the center to 0.19
     * above it, set 0.502 out along the normal so they sit just in front of the face. The
     * heading's dot with the tangent leans each scratch by up to 0.035 at its ends.
     */
    private static void spawnClawMark(ServerLevel level, TrailMark mark, DustParticleOptions particle) {
        BlockPos pos = mark.pos();
        Direction direction = mark.face();
        Vec3 center = Vec3.m_82512_(pos);
        Vec3 normal = directionVector(direction);
        Vec3 right = faceTangent(direction);
        double bend = Math.max(-1.0D, Math.min(1.0D, mark.heading().m_82526_(right))) * 0.07D;

        for (int scratch = 0; scratch < 3; scratch++) {
            double rightOffset = (scratch - 1) * 0.15D;
            for (int step = 0; step <= 6; step++) {
                double progress = step / 6.0D;
                Vec3 point = center
                        .m_82549_(normal.m_82490_(0.502D))
                        .m_82549_(right.m_82490_(rightOffset + (progress - 0.5D) * bend))
                        .m_82520_(0.0D, -0.19D + progress * 0.38D, 0.0D);
                sendDust(level, particle, point);
            }
        }
    }

    /**
     * Three horizontal lines at heights -0.085, 0 and 0.085, each of six points 0.26 wide, tilted
     * vertically by up to 0.0275 at the ends, following the heading.
     */
    private static void spawnStoneScuff(ServerLevel level, TrailMark mark, DustParticleOptions particle) {
        Vec3 center = Vec3.m_82512_(mark.pos());
        Vec3 normal = directionVector(mark.face());
        Vec3 right = faceTangent(mark.face());
        double bend = Math.max(-1.0D, Math.min(1.0D, mark.heading().m_82526_(right))) * 0.055D;

        for (int line = 0; line < 3; line++) {
            double heightOffset = (line - 1) * 0.085D;
            for (int step = 0; step <= 5; step++) {
                double progress = step / 5.0D;
                Vec3 point = center
                        .m_82549_(normal.m_82490_(0.502D))
                        .m_82549_(right.m_82490_((progress - 0.5D) * 0.26D))
                        .m_82520_(0.0D, heightOffset + (progress - 0.5D) * bend, 0.0D);
                sendDust(level, particle, point);
            }
        }
    }

    /**
     * Two prints 0.24 apart along the heading, 0.003 above the block's top. Each print has two toe
     * points 0.035 either side and two heel points behind. side is the heading turned a quarter
     * turn in the horizontal plane.
     */
    private static void spawnHoofprints(ServerLevel level, TrailMark mark, DustParticleOptions particle) {
        BlockPos pos = mark.pos();
        Vec3 heading = mark.heading();
        Vec3 side = new Vec3(-heading.f_82481_, 0.0D, heading.f_82479_);
        Vec3 top = new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.003D, pos.m_123343_() + 0.5D);
        for (int step = 0; step < 2; step++) {
            double forward = (step - 0.5D) * 0.24D;
            Vec3 center = top.m_82549_(heading.m_82490_(forward));
            sendDust(level, particle, center.m_82549_(heading.m_82490_(0.035D)).m_82549_(side.m_82490_(0.035D)));
            sendDust(level, particle, center.m_82549_(heading.m_82490_(0.035D)).m_82549_(side.m_82490_(-0.035D)));
            sendDust(level, particle, center.m_82549_(heading.m_82490_(-0.015D)));
            sendDust(level, particle, center.m_82549_(heading.m_82490_(-0.045D)));
        }
    }

    /**
     * The unit normal of the face.
     */
    private static Vec3 directionVector(Direction direction) {
        return new Vec3(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
    }

    /**
     * A horizontal vector along the face, e.g. (0, 0, -1) gives (1, 0, 0). For UP it is zero, so
     * only side faces use it.
     */
    private static Vec3 faceTangent(Direction direction) {
        return new Vec3(-direction.m_122431_(), 0.0D, direction.m_122429_());
    }

    /**
     * A count of 0 with zero offsets and speed puts a single particle exactly at the point.
     */
    private static void sendDust(ServerLevel level, DustParticleOptions particle, Vec3 point) {
        level.m_8767_(particle, point.f_82479_, point.f_82480_, point.f_82481_, 0, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    /**
     * Each style has its own shape and colour; HOOFPRINT marks the top face and the others mark
     * side faces.
     */
    private enum TrailStyle {
        CLAW,
        STONE_SCUFF,
        HOOFPRINT
    }

    /**
     * heading is the unit horizontal vector found by findClueSurface, which shapes how the mark
     * bends.
     */
    private record TrailMark(BlockPos pos, Direction face, TrailStyle style, Vec3 heading) {
    }

    /**
     * Level times; expiresAt is startedAt plus TRAIL_MARK_DURATION_TICKS.
     */
    private record ActiveTrailMark(TrailMark mark, long startedAt, long expiresAt) {
    }
}
