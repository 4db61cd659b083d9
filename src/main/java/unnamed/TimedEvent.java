/*
 * Orders events by time alone, so a priority queue yields the earliest first. Equal times compare
 * as equal, whatever the element.
 */
package unnamed;

/**
 * An element due at a time on the EventThread's clock.
 */
public final class TimedEvent implements Comparable<TimedEvent> {
    public final long time;
    public final Object element;

    public TimedEvent(long time, Object element) {
        this.time = time;
        this.element = element;
    }

    @Override
    public int compareTo(TimedEvent other) {
        return Long.compare(this.time, other.time);
    }
}
