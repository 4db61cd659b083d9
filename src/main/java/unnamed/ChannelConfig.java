/*
 * A holder of five untyped values that are set once in the constructor and cannot be reassigned;
 * nothing here checks their types, so a wrong one fails only where it is cast.
 */
package unnamed;

/**
 * The five settings a sync status snapshot is built with, in the order PlaybackSnapshot takes
 * them (first, third, second, then fourth and fifth after the user row).
 */
public final class ChannelConfig {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ChannelConfig(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
