// Stand-in for Minecraft's Level: blocks, entities, time, one brightness and the ray cast. No chunks, no lighting.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    private static final Direction[] ENTERED_MOVING_UP = {Direction.WEST, Direction.DOWN, Direction.NORTH};
    private static final Direction[] ENTERED_MOVING_DOWN = {Direction.EAST, Direction.UP, Direction.SOUTH};

    public final RandomSource f_46441_ = new RandomSource(0L);
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private int brightness = 15;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() { return clientSide; }

    public long m_46467_() { return gameTime; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.state); }

    /**
     * Every position counts as loaded; Minecraft answers false where the chunk is not loaded.
     */
    public boolean m_46805_(BlockPos pos) { return true; }

    /**
     * One brightness for every position, set by setBrightness; Minecraft combines sky and block
     * light per position.
     */
    public int m_46803_(BlockPos pos) { return brightness; }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Walks the grid cell by cell along the segment and stops in the first solid block, with the face it entered through.
     */
    public BlockHitResult m_45547_(ClipContext context) {
        // The starting cell is never tested and a solid block counts as a full cube; Minecraft's
        // ray cast tests the starting block too, uses each block's collision shape, and its result
        // also carries the exact hit point.
        Vec3 from = context.from();
        Vec3 delta = context.to().m_82546_(from);
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] length = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] crossEvery = new double[3];
        double[] nextCross = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(start[axis]);
            step[axis] = (int) Math.signum(length[axis]);
            crossEvery[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(length[axis]);
            double toBorder = step[axis] > 0 ? cell[axis] + 1 - start[axis] : start[axis] - cell[axis];
            nextCross[axis] = step[axis] == 0 ? Double.POSITIVE_INFINITY : toBorder * crossEvery[axis];
        }
        while (true) {
            int axis = nextCross[0] <= nextCross[1] && nextCross[0] <= nextCross[2] ? 0 : nextCross[1] <= nextCross[2] ? 1 : 2;
            if (nextCross[axis] > 1.0D) {
                return new BlockHitResult(HitResult.Type.MISS, new BlockPos(cell[0], cell[1], cell[2]), null);
            }
            cell[axis] += step[axis];
            nextCross[axis] += crossEvery[axis];
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (m_8055_(pos).m_60804_(this, pos)) {
                Direction face = step[axis] > 0 ? ENTERED_MOVING_UP[axis] : ENTERED_MOVING_DOWN[axis];
                return new BlockHitResult(HitResult.Type.BLOCK, pos, face);
            }
        }
    }

    public void setBlock(BlockPos pos, Block block) { blocks.put(pos, block.state); }

    public void setBrightness(int brightness) { this.brightness = brightness; }

    /**
     * Forge posts EntityJoinLevelEvent when an entity joins a level.
     */
    public void addEntity(Entity entity) {
        entities.add(entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }
}
