package unnamed;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

/**
 * Callbacks for a screen that builds its own view and toolbar menu.
 */
public interface ToolbarCallbacks {
    View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    void onCreateOptionsMenu(Menu menu);

    boolean onMenuItemClick(Toolbar toolbar, MenuItem menuItem);

    void onDestroy();

    void onStart();

    void onStop();
}
