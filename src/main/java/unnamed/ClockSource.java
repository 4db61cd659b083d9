/*
 * Adds to Timed a duration, a position adjustment and an integer state.
 */
package unnamed;

public interface ClockSource extends Timed {
    long getDuration();

    long adjustPosition(long position);

    int getState();
}
