/*
 * AppConfig state wrapping the latest ProgressEvent; equality, hash and text all derive from that
 * one event.
 */
package unnamed;

public final class InProgressState extends AppConfig {

    public final ProgressEvent event;

    public InProgressState(ProgressEvent event) {
        super(0);
        // A null event fails here with NullPointerException, so hashCode can call the event
        // without a check.
        event.getClass();
        this.event = event;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o != null && getClass() == o.getClass()) {
            InProgressState other = (InProgressState) o;
            return PoolQueue.areEqual(this.event, other.event);
        }

        return false;
    }

    public final int hashCode() {
        return this.event.hashCode() - 31;
    }

    public final String toString() {
        return "InProgress(latestEvent=" + this.event + ", direction=" + -1 + ")";
    }
}
