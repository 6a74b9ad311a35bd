// Stand-in for Minecraft's ServerPlayer: keeps each sound played to this player alone.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final List<HeardSound> heardSounds = new ArrayList<>();

    public ServerPlayer(Level level) {
        super(level);
    }

    /**
     * Only records the sound; Minecraft sends it to this player's client.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        heardSounds.add(new HeardSound(sound, volume, pitch, m_9236_().m_46467_()));
    }

    public record HeardSound(SoundEvent sound, float volume, float pitch, long gameTime) {
    }
}
