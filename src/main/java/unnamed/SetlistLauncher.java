package unnamed;

/**
 * Opens a tapped setlist in the setlist editor (ActionClickListener2 kind 11), from the activity
 * held by holder.
 */
public final class SetlistLauncher {
    public final ActivityHolder holder;

    public SetlistLauncher(ActivityHolder holder) {
        this.holder = holder;
    }
}
