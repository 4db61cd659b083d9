package unnamed;

/**
 * A two-state control: a tap runs onAction while enabled, offAction otherwise
 * (ActionClickListener's default kind).
 */
public final class ControlHolder {
    public boolean enabled;
    public final Object onAction;
    public final Object offAction;
    // The open database a DispatchFunction2 kind-6 step hands over.
    public androidx.sqlite.db.SupportSQLiteDatabase database;

    public ControlHolder(PrimaryAction onAction, SecondaryAction offAction, boolean enabled) {
        this.onAction = onAction;
        this.offAction = offAction;
        this.enabled = enabled;
    }
}
