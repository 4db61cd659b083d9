/*
 * The same four calls as ActionModeCallback under the platform's names; each one receives the
 * ActionBarDelegate of the mode concerned.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Callbacks of a contextual action mode (the selection bar): build, refresh, click and close.
 */
public interface ActionModeCallbacks {
    boolean onCreateActionMode(ActionBarDelegate mode, Menu menu);

    boolean onPrepareActionMode(ActionBarDelegate mode, Menu menu);

    boolean onActionItemClicked(ActionBarDelegate mode, MenuItem menuItem);

    void onDestroyActionMode(ActionBarDelegate mode);
}
