/*
 * A single mutable ListenerRef field, with no logic of its own.
 */
package unnamed;

/**
 * A playback panel; listenerRef is null while no view listens.
 */
public class PlaybackPanel {
    public ListenerRef listenerRef;
}
