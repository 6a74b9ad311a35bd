// Stand-in for Minecraft's Blocks: air and the seven blocks this mod names, all solid.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(false);
    /** The grass block. */
    public static final Block f_50440_ = new Block(true);
    public static final Block f_50195_ = new Block(true);
    public static final Block f_50599_ = new Block(true);
    public static final Block f_152549_ = new Block(true);
    /** Cobblestone. */
    public static final Block f_50652_ = new Block(true);
    public static final Block f_152551_ = new Block(true);
    public static final Block f_50734_ = new Block(true);

    private Blocks() {
    }
}
