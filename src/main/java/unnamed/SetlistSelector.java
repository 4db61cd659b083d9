/*
 * Answers and applies preset checks for the setlist editor by reading and changing the activity
 * that owns it.
 */
package unnamed;

import com.melvario.metronomepro.activities.SetlistEditActivity;

/**
 * Kind 0: the setlist editor's pick-a-preset sheet: a preset is checked while the edited setlist
 * holds it, and checking or unchecking adds it to or removes it from the setlist.
 */
public final class SetlistSelector implements SelectionModel {
    public final Object owner;
    public final int kind;

    public SetlistSelector(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean containsItem(Object item) {
        ViewPagerItems presenter = ((SetlistEditActivity) owner).setlistPresenter;
        // False while the editor has no presenter or its value is not yet a Setlist, so nothing
        // shows checked before the setlist loads.
        return presenter != null && presenter.value instanceof Setlist && ((Setlist) presenter.value).contains(item);
    }

    @Override
    public void onSelectionChanged(Object item, boolean selected) {
        ((SetlistEditActivity) owner).setPresetChecked(item, selected);
    }
}
