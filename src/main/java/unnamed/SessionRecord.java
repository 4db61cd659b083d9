/*
 * Holds one session's date, timestamp, duration, tempo and extra details, and supports shallow
 * copying through clone.
 */
package unnamed;

import java.util.Date;

public final class SessionRecord implements Cloneable {
    public Date date;
    public long timestamp;
    public long duration;
    public float tempo;
    public Extras detail;

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
