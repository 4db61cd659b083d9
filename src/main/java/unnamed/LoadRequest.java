package unnamed;

/**
 * A saved exercise (speed trainer settings) under its name.
 */
public class LoadRequest {
    public String name;
    // Id of the stored exercise; null until it is first saved.
    public java.util.UUID id;
    // Muted bars of the exercise (SettingsStore.saveTrainer/loadMuteBars).
    public final PackedState muteBars = new PackedState();
    // The speed trainer: first the increasing step (up to an end BPM), second the decreasing one
    // (down to a minimum BPM); both off until loaded or switched on.
    public final androidx.core.util.Pair speedTrainer = new androidx.core.util.Pair(new RetryState(5, 160), new RetryState(-5, 60));

    public LoadRequest() {
    }
}
