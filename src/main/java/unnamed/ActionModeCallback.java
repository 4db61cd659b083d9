/*
 * Mirrors ActionModeCallbacks method by method, with prepareMenu and onMenuItemSelected in place
 * of onPrepareActionMode and onActionItemClicked.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Callbacks of an action mode (the contextual bar): create, prepare, item tap, destroy.
 */
public interface ActionModeCallback {
    boolean onCreateActionMode(ActionBarDelegate actionMode, Menu menu);

    boolean prepareMenu(ActionBarDelegate actionMode, Menu menu);

    boolean onMenuItemSelected(ActionBarDelegate actionMode, MenuItem item);

    void onDestroyActionMode(ActionBarDelegate actionMode);
}
