/*
 * Routes the preset edit screen's spinner, tap, counter, beat and mode events to PresetControls,
 * choosing the action by kind. One instance implements every listener interface, so a caller
 * registers it wherever that kind applies. All state lives in the shared PresetControls; the
 * callback keeps only the controls and its kind.
 */
package unnamed;

/**
 * The listeners of the preset edit screen's views, by kind: 8 beats and 0 clicks spinner, 1 tap
 * tempo, 3 counter click (re-applies the counter settings, restarting them), 7 beat click (opens
 * the beat editor), 2 and 5 sound on, 4 and 6 sound off (mode toggle and settings menu).
 */
public final class ControlsCallback implements SpinnerController.Listener, TapTempoListener, CounterListener,
        BeatListener, Runnable {
    public final PresetControls controls;
    public final int kind;

    public ControlsCallback(PresetControls controls, int kind) {
        this.controls = controls;
        this.kind = kind;
    }

    /**
     * The spinner that fired supplies one half of the meter and the other half is read live.
     * Example: kind 0 with value 3 while the beats spinner shows 6 gives setMeter(6, 3). A missing
     * spinner falls back to 4 beats or 1 click.
     */
    @Override
    public void onValueSelected(SpinnerController spinner, int value) {
        int beats = kind == 8 ? value : controls.beatsSpinner != null ? controls.beatsSpinner.value : 4;
        int clicks = kind == 0 ? value : controls.clicksSpinner != null ? controls.clicksSpinner.value : 1;
        controls.setMeter(beats, clicks);
    }

    @Override
    public void onTap() {
        controls.tap();
    }

    @Override
    public void onCounterClicked(int counter) {
        controls.refresh();
    }

    /**
     * Nothing happens while no beat editor action is set.
     */
    @Override
    public void onBeatClicked(int beatNumber) {
        if (controls.onEditBeat != null) {
            controls.onEditBeat.run();
        }
    }

    /**
     * Only kinds 2 and 5 pick mode 0; every other kind, not just 4 and 6, picks mode 1.
     */
    @Override
    public void run() {
        controls.setPlayMode(kind == 2 || kind == 5 ? 0 : 1);
    }
}
