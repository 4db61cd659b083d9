/*
 * Loosely typed LiveData and repository references, plus three inputs that update() merges into
 * the routine mediator. Callers write an input first and then call update(). update() picks one
 * snapshot and sets it only when it differs from the mediator's current value.
 */
package unnamed;

import androidx.lifecycle.MediatorLiveData;

/**
 * App-wide LiveData state, built and wired once by MetronomeIAPApplication.onCreate. Fields are
 * typed loosely; callers cast them to the LiveData or repository type they need.
 */
public final class AppState {
    public final int kind;

    public Object ready;
    public Object routine;
    public Object suggestions;
    public Object beatCount;
    public Object selection;
    public Object position;
    public Object bpm;
    public Object bpmTaps;
    public Object speedTrainer;
    public Object isFirstRun;
    public Object repository;
    public Object source;

    // Inputs fed by StateObserver: 0 sets firstState, 1 sets secondState, others set enabled.
    public StateSnapshot firstState;
    public StateSnapshot secondState;
    public boolean enabled;

    public AppState(int kind) {
        this.kind = kind;
    }

    /**
     * Recombines the inputs into routine: the second state wins while enabled and present,
     * otherwise the first. Nothing is published before either input arrived.
     */
    public final void update() {
        // For example, with enabled true and both inputs present, secondState is published; with
        // enabled false, firstState is published.
        StateSnapshot current = enabled && secondState != null ? secondState : firstState;
        // If firstState is still missing, secondState is used even when not enabled, so whichever
        // input arrived first is shown.
        if (current == null) {
            current = secondState;
        }
        // Does nothing until routine has been wired as a MediatorLiveData.
        if (current == null || !(routine instanceof MediatorLiveData)) {
            return;
        }
        MediatorLiveData target = (MediatorLiveData) routine;
        // This compares references, so an equal but distinct snapshot is still set; setValue must
        // be called on the main thread.
        if (target.getValue() != current) {
            target.setValue(current);
        }
    }
}
