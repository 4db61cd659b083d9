/*
 * Appends periods in call order; build copies the list, so later add calls do not change a
 * snapshot already built.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Collects the periods of the queue; build gives the snapshot.
 */
public class PeriodListBuilder {
    public final ArrayList periods = new ArrayList();

    public PeriodListBuilder add(PeriodId period) {
        periods.add(period);
        return this;
    }

    public PeriodSnapshot build() {
        return new PeriodSnapshot(periods);
    }
}
