/*
 * An exercise pairs a name with its muted-bar settings and two speed trainer steps, and tracks its
 * stored identity through id and rowId. copyTo moves the settings and the id field by field into
 * another instance and copies the mode flags array. The target can then be edited and saved
 * without changing this one.
 */
package unnamed;

/**
 * A saved exercise (speed trainer settings) under its name.
 */
public class LoadRequest {
    public String name;
    // Id of the stored exercise; null until it is first saved.
    public java.util.UUID id;
    // Row id in the exercises table (0 when not read from it); a later save has a larger one.
    public long rowId;
    // Muted bars of the exercise (SettingsStore.saveTrainer/loadMuteBars).
    public final PackedState muteBars = new PackedState();
    // The speed trainer: first the increasing step (up to an end BPM), second the decreasing one
    // (down to a minimum BPM); both off until loaded or switched on.
    public final androidx.core.util.Pair speedTrainer = new androidx.core.util.Pair(new RetryState(5, 160), new RetryState(-5, 60));
    // Count-in of the exercise (bars or beats before it starts); the editor keeps the original's.
    public TimerSettings countIn;

    public LoadRequest() {
        // PackedState writes into its enabledModes (one per mute mode) rather than making them.
        muteBars.enabledModes = new boolean[3];
    }

    /** Whether the exercise changes anything: muted bars or a speed trainer step switched on. */
    public final boolean isEnabled() {
        // True when muting is switched on or when either trainer step is active. The name, id and
        // count-in play no part.
        return muteBars.enabled || ((RetryState) speedTrainer.first).isActive()
                || ((RetryState) speedTrainer.second).isActive();
    }

    /**
     * Copies the settings (muted bars and both speed trainer steps) and the id into target, so a
     * save of the copy updates the same stored exercise; the name stays. The copy shares no arrays
     * with this one.
     */
    public final void copyTo(LoadRequest target) {
        // Copying id is what ties the target to the same stored exercise; rowId and countIn are
        // not copied.
        target.id = id;
        PackedState from = muteBars;
        PackedState to = target.muteBars;
        to.enabled = from.enabled;
        // Cloned so that edits to the target's modes never reach this instance; a null array stays
        // null.
        to.enabledModes = from.enabledModes == null ? null : from.enabledModes.clone();
        to.playBars = from.playBars;
        to.mutedBars = from.mutedBars;
        to.randomBarFraction = from.randomBarFraction;
        to.randomBarFadeInMs = from.randomBarFadeInMs;
        to.randomBeatFraction = from.randomBeatFraction;
        to.randomBeatFadeInMs = from.randomBeatFadeInMs;
        copyStep((RetryState) speedTrainer.first, (RetryState) target.speedTrainer.first);
        copyStep((RetryState) speedTrainer.second, (RetryState) target.speedTrainer.second);
    }

    /**
     * Copies the mode, running flag, seconds, limit BPM, bars and increment of one step into
     * another, so the two steps stay separate objects.
     */
    public static void copyStep(RetryState from, RetryState to) {
        to.barsMode = from.barsMode;
        to.running = from.running;
        to.seconds = from.seconds;
        to.limitBpm = from.limitBpm;
        to.bars = from.bars;
        to.increment = from.increment;
    }
}
