// Stand-in for the Goatman mod's sounds: each named after its field.
package de.cadentem.goatman.registry;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;

public final class ModSounds {
    public static final Supplier<SoundEvent> TROT_1 = sound("TROT_1");
    public static final Supplier<SoundEvent> DISTANT_VOICE_1 = sound("DISTANT_VOICE_1");
    public static final Supplier<SoundEvent> DISTANT_VOICE_2 = sound("DISTANT_VOICE_2");
    public static final Supplier<SoundEvent> DISTANT_VOICE_3 = sound("DISTANT_VOICE_3");
    public static final Supplier<SoundEvent> DISTANT_VOICE_4 = sound("DISTANT_VOICE_4");

    private ModSounds() {
    }

    private static Supplier<SoundEvent> sound(String name) {
        SoundEvent event = new SoundEvent(name);
        return () -> event;
    }
}
