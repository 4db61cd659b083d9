/*
 * Base fragment that wraps a subclass's content view in a shared toolbar layout with fade
 * transitions. Subclasses supply the content through createContentView and can add menu items and
 * handle their clicks through the two hooks. Toolbar item clicks and the navigation icon are
 * routed through ActionWrapper and ClickHandler2. Once the view exists, a sync indicator is bound
 * when the host is a MainScreenActivity with an account observer.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.transition.Fade;

import com.melvario.metronome.R;

public abstract class ToolbarFragment extends Fragment {

    /**
     * Throws ClassCastException if the host activity is not a MainScreenActivity.
     */
    public final MainNavigator getNavController() {
        return ((MainScreenActivity) requireActivity()).navigationHelper;
    }

    public void onCreateToolbarMenu(Menu menu, MenuInflater inflater) {}

    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup parent);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fades target only the content container, so the toolbar itself is not faded.
        Fade enterAnimation = new Fade();
        enterAnimation.addTarget(R.id.content);
        setEnterTransition(enterAnimation);
        Fade exitAnimation = new Fade();
        exitAnimation.addTarget(R.id.content);
        setExitTransition(exitAnimation);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityContext host = (ActivityContext) requireActivity();
        final View root = inflater.inflate(R.layout.toolbar_layout, container, false);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        // Subclass menu items are added, using the host's menu inflater, before the click listener
        // is attached.
        onCreateToolbarMenu(toolbar.getMenu(), host.getMenuInflater());
        toolbar.setOnMenuItemClickListener(new ActionWrapper(this, 26));
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        toolbar.setNavigationOnClickListener(new ClickHandler2(this, 27));
        ViewGroup contentContainer = root.findViewById(R.id.content);
        // The content view gets the container as its parent but is added here, so
        // createContentView must not attach it itself; adding a view that already has a parent
        // throws.
        contentContainer.addView(createContentView(inflater, contentContainer));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Unlike getNavController, this checks the host type first, so other hosts simply skip the
        // indicator.
        if (requireActivity() instanceof MainScreenActivity) {
            StatusTracker accountObserver = ((MainScreenActivity) requireActivity()).accountObserver;
            if (accountObserver != null) {
                MiscUtils3.bindSyncIndicator(view, accountObserver, getViewLifecycleOwner());
            }

        }
    }
}
