// Stand-in for Minecraft's SoundSource: the one category this mod plays in.
package net.minecraft.sounds;

public enum SoundSource { AMBIENT }
