/*
 * Mod entry point that registers UnboundConfig.SPEC as the server config and subscribes the static
 * handlers of GoatmanEvents to the event bus.
 */
package dev.talvivia;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(TalviVia.MOD_ID)
public final class TalviVia {
    public static final String MOD_ID = "goatman_unbound";

    public TalviVia() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, UnboundConfig.SPEC);
        MinecraftForge.EVENT_BUS.register(GoatmanEvents.class);
    }
}
