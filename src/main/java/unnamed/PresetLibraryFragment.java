/*
 * Builds the library tab's list view and hands it to a LibraryPresenter, which gets this fragment
 * both as the target for category and collection rows and as the listener for picked presets. The
 * presenter exists only between createContentView and onDestroyView. onStart and onStop forward to
 * it after a null check, and onStop first unregisters it from the activity-wide PresetListUiState.
 * Each row action replaces the current fragment with a CollectionFragment built from a number and
 * an optional key.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvario.metronome.R;
import com.melvario.metronomepro.ui.PresetListUiState;

/**
 * The presets tab of the bottom bar (back stack name "library"): the library list with its
 * category rows (recently used, favourites, all presets, all songs, built-in drums) and the
 * collections, shown by a LibraryPresenter. A picked preset opens in the metronome.
 */
public class PresetLibraryFragment extends ToolbarFragment implements LibraryActions, SelectionListener {
    public LibraryPresenter presenter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        ActivityContext activity = (ActivityContext) requireActivity();
        View view = inflater.inflate(R.layout.list_content, parent, false);
        PresetListUiState state = PresetListUiState.from(activity);
        MenuBuilder request = new MenuBuilder(activity, getNavController(), this, null, 11, false);
        // The presenter starts from the shared state's expandedLibraryCategories, so the category
        // rows that were open before the view was rebuilt stay open.
        presenter = new LibraryPresenter(activity, getViewLifecycleOwner(), view, request, this,
                state.expandedLibraryCategories);
        // The last scroll position is applied when the presenter starts.
        state.restoreListState(presenter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            // The presenter is removed from the shared state before it stops, so the state no
            // longer calls into a stopped presenter.
            PresetListUiState.from(requireActivity()).removeListener(presenter);
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // With the presenter cleared here, a later onStart or onStop after the view is gone skips
        // it, which is why both check for null.
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public final void select(Preset preset) {
        // A chosen preset is opened through the navigation controller, leaving this tab rather
        // than showing the preset inside it.
        getNavController().openPreset(preset);
    }

    // Category rows: each opens its list on the back stack.
    @Override
    public final void begin() {
        getNavController().replaceFragment(CollectionFragment.newInstance(1, "recently_used"));
    }

    @Override
    public final void finish() {
        getNavController().replaceFragment(CollectionFragment.newInstance(1, "favourites"));
    }

    @Override
    public final void flush() {
        getNavController().replaceFragment(CollectionFragment.newInstance(2, null));
    }

    @Override
    public final void pause() {
        getNavController().replaceFragment(CollectionFragment.newInstance(3, null));
    }

    @Override
    public final void reset() {
        getNavController().replaceFragment(CollectionFragment.newInstance(1, "drums"));
    }

    @Override
    public final void openCollection(String key) {
        // Any collection key becomes the key of a kind-1 CollectionFragment, the same form the
        // recently used, favourites and drums rows use with their fixed keys.
        getNavController().replaceFragment(CollectionFragment.newInstance(1, key));
    }
}
