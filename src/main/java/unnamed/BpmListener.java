/*
 * The target for BPM input: either an absolute tempo or a relative step.
 */
package unnamed;

/**
 * Receives tempo input from the BPM controls: a new BPM picked directly (seek bar, wheel, typed
 * value) or a step up or down by a number of BPM.
 */
public interface BpmListener {
    void onBpmChanged(int bpm);

    void step(int delta);
}
