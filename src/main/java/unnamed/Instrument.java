/*
 * A mutable instrument record; InstrumentRecordParser sets only the name and zoneStart, leaving
 * the other fields to other code.
 */
package unnamed;

import java.util.ArrayList;

/** An instrument of a loaded sound bank (inst record): its zones from zoneStart up to zoneEnd. */
public final class Instrument {
    public String name;
    public int zoneStart;
    public int zoneEnd;
    public Zone globalZone;
    public final ArrayList zones = new ArrayList();
}
