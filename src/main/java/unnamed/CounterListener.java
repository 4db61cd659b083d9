/*
 * Callback for a click on one of the visual metronome's counters.
 */
package unnamed;

/**
 * Clicks on the visual metronome's counters: 0 is the bar counter, 1 the beat counter.
 */
public interface CounterListener {
    void onCounterClicked(int counter);
}
