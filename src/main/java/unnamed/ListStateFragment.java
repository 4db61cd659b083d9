/*
 * Base fragment that keeps a list's scroll state alive across view teardown and process
 * recreation. onCreate restores the state from the "listState" bundle key. onViewCreated registers
 * a MenuBuilder holder on the activity-wide PresetListUiState. onDestroyView and
 * onSaveInstanceState read the live state from scrollSnapshot and copy it into that holder, but
 * only while this fragment still owns it. dispatchEvent routes a chosen preset either to the
 * parent fragment or to navigation.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvario.metronomepro.ui.PresetListUiState;

import java.lang.ref.WeakReference;

public abstract class ListStateFragment extends ToolbarScreenFragment {
    public Parcelable savedListState;
    public StoppableComponent scrollSnapshot;

    public final MenuBuilder createRequest(Runnable runnable) {
        return new MenuBuilder(
                (ActivityContext) requireActivity(),
                ((MainScreenActivity) requireActivity()).navigationHelper,
                new FragmentAction(this,2),
                runnable,
                11,
                false
        );
    }

    /**
     * A parent fragment implementing PresetSelectionListener takes the preset; otherwise the
     * activity's navigation helper opens it, so the fragment works both nested and standalone.
     */
    public final void dispatchEvent(Preset entry) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof PresetSelectionListener) {
            ((PresetSelectionListener) fragment).onPresetChosen(entry);
        } else {
            ((MainScreenActivity) requireActivity()).navigationHelper.openPreset(entry);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            this.savedListState = bundle.getParcelable("listState");
        }
    }

    @Override
    public void onDestroyView() {
        if (this.scrollSnapshot != null) {
            StoppableComponent snapshot = this.scrollSnapshot;
            Parcelable savedState;
            // A pending state, when set, is used before the layout manager is asked; with no
            // layout manager the saved state becomes null.
            if (snapshot.pendingState != null) {
                savedState = snapshot.pendingState;
            } else if (snapshot.recyclerView.getLayoutManager() != null) {
                savedState = snapshot.recyclerView.getLayoutManager().onSaveInstanceState();
            } else {
                savedState = null;
            }
            this.savedListState = savedState;
            // With the snapshot cleared, a later onSaveInstanceState falls back to the
            // savedListState captured here.
            this.scrollSnapshot = null;
            PresetListUiState uiState = PresetListUiState.from(requireActivity());
            Parcelable listState = this.savedListState;
            MenuBuilder holder = uiState.listHolder;
            // The holder lives on the activity, so only the fragment it was created for may
            // overwrite its state; a holder created for another fragment is left alone.
            if (holder != null && ((WeakReference) holder.owner).get() == this) {
                uiState.listHolder.savedState = listState;
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Parcelable listState;
        if (this.scrollSnapshot != null) {
            StoppableComponent snapshot = this.scrollSnapshot;
            if (snapshot.pendingState != null) {
                listState = snapshot.pendingState;
            } else if (snapshot.recyclerView.getLayoutManager() != null) {
                listState = snapshot.recyclerView.getLayoutManager().onSaveInstanceState();
            } else {
                listState = null;
            }
        } else {
            // No live snapshot means the view is gone or was never attached, so the last captured
            // state is written instead.
            listState = this.savedListState;
        }
        outState.putParcelable("listState", listState);
        if (this.scrollSnapshot != null) {
            final PresetListUiState uiState = PresetListUiState.from(requireActivity());
            if (!(uiState.listHolder == null || ((WeakReference) uiState.listHolder.owner).get() != this)) {
                uiState.listHolder.savedState = listState;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PresetListUiState uiState = PresetListUiState.from(requireActivity());
        // Each new view replaces the activity-level holder, seeding it with this fragment and the
        // state restored in onCreate or captured in onDestroyView.
        uiState.listHolder = new MenuBuilder(this, this.savedListState);
    }
}
