// Stand-in for Minecraft's dedicated server: one level, its players and the server tick.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final ServerLevel level;
    private final PlayerList playerList = new PlayerList();
    private int tickCount;

    public MinecraftServer(ServerLevel level) {
        this.level = level;
    }

    public int m_129921_() { return tickCount; }

    public PlayerList m_6846_() { return playerList; }

    /**
     * Posts only END-phase player and server tick events; Forge also posts a START phase before
     * each.
     */
    public void tick() {
        tickCount++;
        level.tick();
        for (ServerPlayer player : playerList.m_11314_()) {
            player.f_19797_++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
