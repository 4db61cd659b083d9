/*
 * Gives the current time in milliseconds, which EventThread compares against each event's time.
 */
package unnamed;

/**
 * The time source an EventThread schedules against, in milliseconds.
 */
public interface EventClock {
    long now();
}
