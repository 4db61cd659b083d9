package unnamed;

import android.os.Parcelable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.melvario.metronome.R;

import java.util.List;

/**
 * The list of a collection screen: the rows of its source (tap: the click handler), the empty
 * text when there are none, and the actions offered for selected rows. mode 1 lists a collection,
 * 2 all items of a kind.
 */
public final class ListController extends StoppableComponent {
    public final ActivityContext activity;
    public final LifecycleOwner owner;
    public final int mode;
    public final boolean canSelect;
    public final int emptyTextRes;
    public final List actions;
    public Parcelable savedState;

    public ListController(ActivityContext activity, LifecycleOwner owner, View view, BaseDataSource source, int mode, boolean canSelect,
                          int emptyTextRes, SelectionListener clickHandler, List actions) {
        super(view, source, new BaseResponseMutation(clickHandler, null, activity, owner, null));
        this.activity = activity;
        this.owner = owner;
        this.mode = mode;
        this.canSelect = canSelect;
        this.emptyTextRes = emptyTextRes;
        this.actions = actions;
        // The rows' tap selects the item (MenuBuilder's listener), their menu acts through a RowMenuHost,
        // their star writes the favourite to the presets repository (the stars' shown set is not loaded here).
        ActivityHolder favourites = new ActivityHolder(activity);
        favourites.store = AppServiceLocator.presets(activity);
        MainNavigator navigator = activity instanceof MainScreenActivity ? ((MainScreenActivity) activity).navigationHelper : null;
        RowListener rows = new RowListener(favourites, null, false, new MenuConfig(clickHandler), new RowMenuHost(navigator, activity, null));
        rows.menu = new MenuBuilder(activity, navigator, clickHandler, new Runnable() {
            @Override
            public void run() {
            }
        }, 0, false);
        ((BaseResponseMutation) adapterFactory).rows = rows;
    }

    @Override
    public void onStart() {
        // The saved scroll state is applied on start.
        if (savedState != null) {
            pendingState = savedState;
            savedState = null;
        }
        super.onStart();
    }

    @Override
    public void showNoMatchMessage(boolean isFiltering) {
        showEmptyText(isFiltering ? R.string.no_items_match_filter : emptyTextRes);
    }
}
