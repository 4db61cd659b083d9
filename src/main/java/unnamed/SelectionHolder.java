/*
 * Keeps one selected item plus a set of checked ids. Subclasses define how a change is redrawn.
 */
package unnamed;

/**
 * Holds the selected item of a list; notifyChanged() tells the list to redraw.
 */
public abstract class SelectionHolder {
    public Object selection;
    // Ids of the checked rows when several can be selected.
    public final java.util.Set selectedIds = new java.util.HashSet();

    public abstract void notifyChanged();
}
