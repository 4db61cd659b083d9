/*
 * A Fragment base class that keeps its search menu item for later use.
 */
package unnamed;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

/**
 * A list fragment with a collapsible search action; null until its menu is created.
 */
public class SearchableFragment extends Fragment {
    public MenuItem searchItem;
}
