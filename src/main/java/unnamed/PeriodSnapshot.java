/*
 * An ArrayList copied from the given collection, keeping its iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The periods of the player's queue at one moment, playing period first.
 */
public class PeriodSnapshot extends ArrayList {
    public PeriodSnapshot(Collection periods) {
        super(periods);
    }
}
