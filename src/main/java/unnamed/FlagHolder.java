package unnamed;

/**
 * flag is set once in the constructor and never changes.
 */
public final class FlagHolder extends androidx.lifecycle.MutableLiveData {
    public final boolean flag;

    // As a LiveData the flag is also its starting value (PresetEditFragment's active flag).
    public FlagHolder(boolean flag) {
        super(flag);
        this.flag = flag;
    }

    public FlagHolder(boolean flag, AdNagInfo info) {
        this.flag = flag;
    }
}
