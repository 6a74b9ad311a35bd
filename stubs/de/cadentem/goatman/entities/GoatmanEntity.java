// Stand-in for the Goatman mod's goatman: a mob that can flee and vanish.
package de.cadentem.goatman.entities;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GoatmanEntity extends Mob {
    public boolean isFleeing;

    public GoatmanEntity(Level level) {
        super(level);
    }

    public void vanish() { remove(); }
}
