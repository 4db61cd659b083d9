/*
 * Builds the tablet layout with the library list in panel_screen_container beside the metronome.
 * The constructor clones two ConstraintSets from the root layout, inflates the list into the
 * panel, and creates a LibraryPresenter whose state comes from PresetListUiState. The presenter
 * reports back through this object's LibraryActions and SelectionListener methods, which open
 * presets or category lists through MainNavigator, and the disposable stops the presenter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.melvario.metronome.R;
import com.melvario.metronomepro.ui.PresetListUiState;

/**
 * Tablet layout with lists (layout mode 2): the library list stands in panel_screen_container
 * beside the metronome. The toolbar's toggle item switches between the two constraint sets
 * (lists shown / hidden).
 */
public final class TabletListsLayout implements LibraryActions, SelectionListener {
    public final ActivityContext activity;
    public final MainNavigator navigator;
    public final FragmentManager fragmentManager;
    public final BeatEditorFragment fragment;
    /**
     * Stored as Object, so users must cast back to ConstraintLayout or ConstraintSet.
     */
    public final Object rootLayout;
    public final Object shownConstraints;
    public final Object hiddenConstraints;
    /**
     * Starts true to match the initial layout, where the panel is visible.
     */
    public boolean listsVisible = true;
    public Object actionMenuItem;
    public final Object presetListUiState;
    public final Object presenter;
    public final Object disposable;

    public TabletListsLayout(ActivityContext activity, MainNavigator navigator, LifecycleOwner owner,
                             FragmentManager fragmentManager, BeatEditorFragment fragment, View root) {
        this.activity = activity;
        this.navigator = navigator;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
        ConstraintLayout layout = (ConstraintLayout) root;
        this.rootLayout = layout;
        ConstraintSet shown = new ConstraintSet();
        // Both sets are cloned before the list view is added, and hidden differs from shown only
        // in the panel being GONE.
        shown.clone(layout);
        ConstraintSet hidden = new ConstraintSet();
        hidden.clone(layout);
        hidden.setVisibility(R.id.panel_screen_container, View.GONE);
        this.shownConstraints = shown;
        this.hiddenConstraints = hidden;

        ViewGroup panel = root.findViewById(R.id.panel_screen_container);
        // Inflating with the panel as parent but not attached gives the list the panel's layout
        // params; addView then attaches it.
        View listView = LayoutInflater.from(activity).inflate(R.layout.list_content, panel, false);
        panel.addView(listView);
        PresetListUiState state = PresetListUiState.from(activity);
        this.presetListUiState = state;
        final LibraryPresenter libraryPresenter = new LibraryPresenter(activity, owner, listView,
                new MenuBuilder(activity, navigator, this, null, 11, false), this, state.expandedLibraryCategories);
        // The saved list state is restored only after the presenter exists, since it is applied to
        // that presenter.
        state.restoreListState(libraryPresenter);
        this.presenter = libraryPresenter;
        // setOn does nothing, and dispose stops the presenter.
        this.disposable = new DisposableResource() {
            @Override
            public void setOn(boolean on) {
            }

            @Override
            public void dispose() {
                libraryPresenter.stop();
            }
        };
    }

    @Override
    public final void select(Preset preset) {
        // A preset picked in the list opens through the navigator.
        navigator.openPreset(preset);
    }

    // Category rows open their list over the metronome.
    @Override
    public final void begin() {
        navigator.replaceFragment(CollectionFragment.newInstance(1, "recently_used"));
    }

    @Override
    public final void finish() {
        // Opens the favourites collection.
        navigator.replaceFragment(CollectionFragment.newInstance(1, "favourites"));
    }

    @Override
    public final void flush() {
        // Opens collection type 2 with no key.
        navigator.replaceFragment(CollectionFragment.newInstance(2, null));
    }

    @Override
    public final void pause() {
        // Opens collection type 3 with no key.
        navigator.replaceFragment(CollectionFragment.newInstance(3, null));
    }

    @Override
    public final void reset() {
        // Opens the drums collection.
        navigator.replaceFragment(CollectionFragment.newInstance(1, "drums"));
    }

    @Override
    public final void openCollection(String key) {
        // Any other category opens by its key as collection type 1.
        navigator.replaceFragment(CollectionFragment.newInstance(1, key));
    }
}
