/*
 * Subclasses define setSetlist, and view is an untyped field that is set from outside.
 */
package unnamed;

/**
 * Plays a setlist in live mode and reports to its screen (view).
 */
public abstract class LiveModeHolder {
    public Object view;

    public abstract void setSetlist(SetlistEntity setlist);
}
