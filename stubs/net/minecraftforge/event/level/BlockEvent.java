// Stand-in for Forge's BlockEvent: a player broke a block.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;

public class BlockEvent {
    /**
     * Carries only the player, unlike Forge's.
     */
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(Player player) {
            this.player = player;
        }

        public Player getPlayer() { return player; }
    }
}
