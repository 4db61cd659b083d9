/*
 * Immutable payload holding the new state of an on/off setting.
 */
package unnamed;

/**
 * Event data of an on/off setting change: the new value.
 */
public class EnabledEvent {
    public final boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
