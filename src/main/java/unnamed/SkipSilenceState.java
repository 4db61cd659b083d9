/*
 * Pairs the current flag, which starts false, with its own EventPoster.
 */
package unnamed;

/**
 * Whether the player skips silence; a change is posted to the listeners as event 23
 * (skip-silence-enabled changed) with an EnabledEvent.
 */
public class SkipSilenceState {
    public boolean enabled;
    public final EventPoster dispatcher = new EventPoster();
}
