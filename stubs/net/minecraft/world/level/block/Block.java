// Stand-in for Minecraft's Block: solid or not, its tags and its one state.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final boolean solid;
    public final Set<TagKey<Block>> tags;
    public final BlockState state = new BlockState(this);

    @SafeVarargs
    public Block(boolean solid, TagKey<Block>... tags) {
        this.solid = solid;
        this.tags = Set.of(tags);
    }
}
