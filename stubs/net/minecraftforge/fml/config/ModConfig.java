// Stand-in for Forge's ModConfig: the config type.
package net.minecraftforge.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    /**
     * Only SERVER; Forge also has COMMON and CLIENT.
     */
    public enum Type { SERVER }
}
