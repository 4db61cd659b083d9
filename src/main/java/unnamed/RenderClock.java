/*
 * Pairs a ClockOwner with a mutable microsecond counter that starts at zero; the class itself has
 * no logic.
 */
package unnamed;

/**
 * Time a renderer has run since its player last updated (microseconds). SwitchRunnable case 22
 * asks for a player update once 0.3 s have passed.
 */
public final class RenderClock {
    public final ClockOwner owner;
    public long elapsedUs;

    public RenderClock(ClockOwner owner) {
        this.owner = owner;
    }
}
