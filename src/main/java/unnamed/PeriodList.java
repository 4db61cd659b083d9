/*
 * An ArrayList copy of a collection of periods; copyOf is a static shortcut for the copying
 * constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A copy of the player's period queue.
 */
public class PeriodList extends ArrayList {
    public PeriodList(Collection periods) {
        super(periods);
    }

    public static PeriodList copyOf(Collection periods) {
        return new PeriodList(periods);
    }
}
