/*
 * Page contract extending DrumsModeController. A page builds its view, follows start, stop and
 * destroy callbacks, fills a menu, and handles item selections from the toolbar.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarPage extends DrumsModeController {
    View createView(LayoutInflater lay, ViewGroup container);

    void onDestroy();

	void onStart();

	void onStop();

	void onCreateMenu(Menu menu);

	boolean onMenuItemSelected(Toolbar toolbar, MenuItem item);
}
