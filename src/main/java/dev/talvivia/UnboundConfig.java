/*
 * Defines the mod's Forge configuration as one ForgeConfigSpec with three sections:
 * the_hunt_remembers, omens and claw_clues. Each section is opened with push and closed with pop,
 * so its keys are grouped under that section's path. Every setting is a static value handle whose
 * current value is read through get, as MemoryHuntGoal does for MEMORY_SECONDS on each check. The
 * static initializer assigns every handle and builds SPEC last, after every definition.
 */
package dev.talvivia;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;

public final class UnboundConfig {
    /**
     * Built only after every define call below, so the spec contains all of them.
     */
    public static final ForgeConfigSpec SPEC;

    public static final IntValue MEMORY_SECONDS;

    public static final IntValue HEARING_RADIUS;
    public static final DoubleValue SNEAKING_NOISE_MULTIPLIER;

    public static final IntValue OMEN_RADIUS;
    public static final IntValue OMEN_MIN_SECONDS;
    public static final IntValue OMEN_MAX_SECONDS;
    public static final BooleanValue OMEN_REQUIRES_DARKNESS;

    public static final BooleanValue CLAW_CLUES_ENABLED;
    public static final IntValue CLAW_CLUE_RADIUS;
    public static final IntValue CLAW_CLUE_MIN_SECONDS;
    public static final IntValue CLAW_CLUE_MAX_SECONDS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("the_hunt_remembers");
        MEMORY_SECONDS = builder
            .comment("How long the Goatman searches after losing sight of its target. Set to 0 to disable this search phase.")
            .defineInRange("memory_seconds", 12, 0, 45);
        HEARING_RADIUS = builder
            .comment("Base distance in blocks at which the Goatman can hear player actions.")
            .defineInRange("hearing_radius", 40, 8, 96);
        SNEAKING_NOISE_MULTIPLIER = builder
            .comment("Hearing range multiplier while the player is sneaking. Set to 0 to silence sneaking actions.")
            .defineInRange("sneaking_noise_multiplier", 0.28D, 0.0D, 1.0D);
        // Each pop must match its push; without it, the next section's keys would nest inside this
        // one.
        builder.pop();

        builder.push("omens");
        OMEN_RADIUS = builder
            .comment("Maximum distance at which an unseen Goatman can trigger a private ambient omen.")
            .defineInRange("radius", 48, 16, 96);
        OMEN_MIN_SECONDS = builder
            .comment("Minimum delay between ambient omens for each player.")
            .defineInRange("minimum_seconds", 240, 60, 1800);
        OMEN_MAX_SECONDS = builder
            .comment("Maximum delay between ambient omens for each player.")
            .defineInRange("maximum_seconds", 480, 60, 3600);
        OMEN_REQUIRES_DARKNESS = builder
            .comment("When enabled, ambient omens only occur when the player is in low light.")
            .define("requires_darkness", true);
        builder.pop();

        builder.push("claw_clues");
        CLAW_CLUES_ENABLED = builder
            .comment("When enabled, the Goatman occasionally leaves short-lived scratch-like marks on nearby block faces while stalking unseen.")
            .define("enabled", true);
        CLAW_CLUE_RADIUS = builder
            .comment("Maximum distance from the Goatman to a solid block that can receive a visual clue.")
            .defineInRange("radius", 4, 1, 8);
        CLAW_CLUE_MIN_SECONDS = builder
            .comment("Minimum delay between scratch-like visual clues.")
            .defineInRange("minimum_seconds", 25, 10, 180);
        CLAW_CLUE_MAX_SECONDS = builder
            .comment("Maximum delay between scratch-like visual clues.")
            .defineInRange("maximum_seconds", 50, 20, 360);
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Private constructor: the class only holds static configuration and is never instantiated.
     */
    private UnboundConfig() {
    }
}
