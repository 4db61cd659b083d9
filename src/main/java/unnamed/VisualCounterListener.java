/*
 * Ignores which counter was clicked: every click runs the same full reapplication of the
 * beat-counter preferences on the screen.
 */
package unnamed;

/**
 * A click on a counter of the main screen's visual metronome re-applies the counter settings, which
 * restarts the counters.
 */
public final class VisualCounterListener implements CounterListener {
    public final MainTabbedScreen screen;

    public VisualCounterListener(MainTabbedScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCounterClicked(int counter) {
        screen.applyBeatCounterPreferences();
    }
}
