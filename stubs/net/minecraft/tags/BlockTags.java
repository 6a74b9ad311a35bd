// Stand-in for Minecraft's BlockTags: the eleven tags this mod names.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/**
 * Membership comes only from each stub Block's constructor tags, not from data packs as in
 * Minecraft.
 */
public final class BlockTags {
    public static final TagKey<Block> f_144274_ = new TagKey<>("f_144274_");
    public static final TagKey<Block> f_13106_ = new TagKey<>("logs");
    public static final TagKey<Block> f_13090_ = new TagKey<>("planks");
    public static final TagKey<Block> f_13096_ = new TagKey<>("f_13096_");
    public static final TagKey<Block> f_13097_ = new TagKey<>("f_13097_");
    public static final TagKey<Block> f_13098_ = new TagKey<>("f_13098_");
    public static final TagKey<Block> f_13095_ = new TagKey<>("f_13095_");
    public static final TagKey<Block> f_13102_ = new TagKey<>("f_13102_");
    public static final TagKey<Block> f_13061_ = new TagKey<>("f_13061_");
    public static final TagKey<Block> f_13062_ = new TagKey<>("f_13062_");
    public static final TagKey<Block> f_13091_ = new TagKey<>("f_13091_");

    private BlockTags() {
    }
}
