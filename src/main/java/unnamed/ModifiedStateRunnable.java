/*
 * Carries one modified flag to the listener's showModified when run. kind is stored, but run
 * ignores it.
 */
package unnamed;

/**
 * Kind 1: shows the edit's modified state on the preset edit screen (on the UI thread).
 */
public final class ModifiedStateRunnable implements Runnable {
    public final PresetEditListener listener;
    public final boolean modified;
    public final int kind;

    public ModifiedStateRunnable(PresetEditListener listener, boolean modified, int kind) {
        this.listener = listener;
        this.modified = modified;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The flag is fixed at construction, so showing a later change needs a new runnable.
        listener.showModified(modified);
    }
}
