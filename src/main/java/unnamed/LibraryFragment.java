/*
 * Shows the preset library list: createContentView inflates the list layout, fetches the
 * PresetListUiState view model through the host activity's store and builds a PresetListPresenter
 * that then follows the fragment's start and stop. Search text from the menu reaches the
 * presenter's filter through onResult. The presenter and search item exist only from view or menu
 * creation until onDestroyView, so every callback checks them for null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.melvario.metronomepro.ui.PresetListUiState;

public class LibraryFragment extends ListStateFragment implements StringCallback {
    public PresetListPresenter presenter;
    public MenuItem searchItem;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The host must be an ActivityContext, or this cast throws.
        ActivityContext activity = (ActivityContext) this.requireHost();
        this.setTitles(this.getString(com.melvario.metronome.R.string.library_title), null);
        View view = inflater.inflate(com.melvario.metronome.R.layout.list_content, parent, false);
        ModelStore store = activity.getModelStore();
        ViewModelFactory factory = PoolQueue.defaultFactory(activity);
        ModelExtras extras = PoolQueue.defaultExtras(activity);
        // The provider uses the activity's store, so the view model is scoped to the activity
        // rather than to this fragment.
        factoryPromise provider = new factoryPromise(store, factory, extras);
        ClassRef modelClass = JvmClasses.classRef(PresetListUiState.class);
        String className = modelClass.qualifiedName();
        if (className != null) {
            // The key is the androidx default key prefix plus the qualified name, e.g. the prefix
            // followed by com.melvario.metronomepro.ui.PresetListUiState, so the same store
            // returns the same instance each time.
            PresetListUiState state = (PresetListUiState) provider.get(modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            presenter = new PresetListPresenter(activity, this.getViewOwner(), view,
                    this.registerAction(new SwitchRunnable(this, 26)),
                    state.presetList, new ResourceLookup(activity, this.getViewOwner()));
            // The presenter also serves as the scroll snapshot, and the saved list state is handed
            // over before onStart so it is in place when the presenter starts.
            scrollSnapshot = presenter;
            presenter.restoredState = savedListState;
            presenter.onStart();
            return view;
        } else {
            // Reached when the class has no qualified name; the null return follows this call.
            ErrorReporter.fail("Local and anonymous classes can not be ViewModels");
            return null;
        }
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.melvario.metronome.R.menu.search_menu, menu);
        searchItem = menu.findItem(com.melvario.metronome.R.id.search);
        SearchViews.attach(this, searchItem);
    }

    @Override
    public final void onResult(String text) {
        var presenter = this.presenter;
        if (presenter != null) {
            presenter.filter(text);
        }
    }

    @Override
    public final void onStart() {
        this.lifecycleCalled = true;
        var presenter = this.presenter;
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public final void onStop() {
        this.lifecycleCalled = true;
        var presenter = this.presenter;
        if (presenter != null) {
            presenter.onStop();
        }

        var searchItem = this.searchItem;
        if (searchItem != null) {
            // Collapsing on stop closes an open search view so it is not left expanded.
            searchItem.collapseActionView();
        }
    }

    @Override
    public final void onDestroyView() {
        // Dropping both references before the super call means later callbacks see null and do
        // nothing with a destroyed view.
        presenter = null;
        searchItem = null;
        super.onDestroyView();
    }
}
