package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;

/**
 * Host for "full screen" content using a toolbar. To create a toolbar screen,
 * derive from this class and provide a content view. The toolbar can be
 * customised through hooks:
 * <ul>
 *     <li>Use {@link #setToolbarTitle(String, String)} to set the toolbar title and subtitle
 *     <li>Override {@link #inflateMenu(Menu, MenuInflater)} to add menu items to the toolbar menu.
 *     <li>Override {@link #onMenuItemSelected(MenuItem)} for custom
 *     handling of a {@link MenuItem}
 * </ul>
 */
public abstract class ToolbarScreenFragment extends androidx.fragment.app.Fragment {
    public Toolbar toolbar;

    /**
     * Hook to add custom content to the toolbar menu by inflating it.
     *
     * @param menu     the menu to inflate
     * @param inflater the {@link MenuInflater}
     */
    public void inflateMenu(Menu menu, MenuInflater inflater) {

    }

    /**
     * Hook to handle menu item taps.
     *
     * @param menuItem the menu item
     * @return true if handled
     */
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    /**
     * Derived classes should implement this to create the content view
     *
     * @param inflater  the layout inflater
     * @param container the parent container.
     *
     * @return the new view
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Derived classes may override this to create an additional
     * overlay view. Default implementation returns null. Views
     * created here are added on top of the toolbar and
     * content views.
     *
     * @param inflater  the inflater
     * @param container the parent view
     * @return the new view
     */
    public View createOverlayView(LayoutInflater inflater, FrameLayout container) {
        return null;
    }

    /**
     * Set the toolbar title and subtitle
     * @param title the title
     * @param subtitle the subtitle
     */
    public final void setToolbarTitle(String title, String subtitle) {
        // toolbar is null before view creation and after onDestroyView(), so the title is then ignored.
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setSubtitle(subtitle);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityContext activity = (ActivityContext) requireActivity();
        // Without a parent fragment the plain toolbar layout is used, otherwise the side-panel
        // layout; both must contain R.id.toolbar and R.id.content or the lookups below fail.
        View root = inflater.inflate(
            (getParentFragment() == null) ? R.layout.toolbar_layout : R.layout.side_panel_screen,
                container, false);
        toolbar = root.findViewById(R.id.toolbar);
        // The title is cleared so no default label shows until setToolbarTitle() is called.
        toolbar.setTitle("");

        // The menu hook runs once per view creation, on the toolbar's own menu.
        inflateMenu(toolbar.getMenu(), activity.getMenuInflater());

        toolbar.setOnMenuItemClickListener(new MultiListener(this, 4));
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(activity, 2));

        ViewGroup contentRoot = root.findViewById(R.id.content);
        View contentView = createContentView(inflater, contentRoot);
        contentRoot.addView(contentView);

        // The wrapper is used only when an overlay exists. The overlay is added after root so it
        // draws on top.
        FrameLayout root2 = new FrameLayout(activity);
        View overlay = createOverlayView(inflater, root2);
        if (overlay == null) {
            return root;
        }

        root2.addView(root);
        root2.addView(overlay);
        return root2;
    }

    @Override
    public void onDestroyView() {
        // Clearing toolbar makes later setToolbarTitle() calls do nothing instead of touching a
        // destroyed view.
        toolbar = null;
        super.onDestroyView();
    }
}
