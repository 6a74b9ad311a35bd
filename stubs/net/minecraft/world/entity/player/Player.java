// Stand-in for Minecraft's Player: the spectator flag.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private boolean spectator;

    public Player(Level level) {
        super(level);
    }

    public boolean m_5833_() { return spectator; }

    /**
     * Not in Minecraft, where spectator status follows the player's game mode.
     */
    public void setSpectator(boolean spectator) { this.spectator = spectator; }
}
