/*
 * Click handler for a CollectionFragment whose action depends on mode. Mode 0 refreshes the bottom
 * sheet for the current item; any other mode opens SongEditActivity. In mode 0 the fragment's
 * selectedItems set is replaced with the items grouped under the current item's key in the
 * collection LiveData. The toolbar subtitle then shows the item name, both stoppable components
 * are stopped, the adapter is notified and the sheet holder is refreshed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;

import com.melvario.metronomepro.activities.SongEditActivity;

import java.util.Set;

public final class FragmentClickListener implements View.OnClickListener {

    public final CollectionFragment fragment;
    public final int mode;

    public FragmentClickListener(CollectionFragment fragment, int callback) {
        this.mode = callback;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        CollectionFragment fragment = this.fragment;
        switch (i) {
            default:
                Context requireContext = fragment.requireContext();
                fragment.startActivity(new Intent(requireContext, SongEditActivity.class));
                return;
            case 0:
                Set<ItemRef> selectedItems = fragment.selectedItems;
                LiveData presenterLiveData = fragment.collectionLiveData;
                CollectionState collectionState = null;
                if (presenterLiveData != null) {
                    collectionState = (CollectionState) presenterLiveData.getValue();
                }
                CollectionViewModel v = fragment.collectionViewModel;
                ItemRef item = null;
                if (v != null) {
                    item = v.getCurrentItem();
                }
                // Nothing happens unless both the controller and the holder exist; a missing state
                // or item also leaves the selection untouched.
                if (fragment.bottomSheetController == null || fragment.bottomSheetHolder == null) {
                    return;
                }
                if (collectionState != null && item != null) {
                    // Cleared first, so items from a previously shown group don't remain when the
                    // new group is missing or smaller.
                    selectedItems.clear();
                    Set<ItemRef> groupItems = (Set<ItemRef>) collectionState.itemsByGroup.get(item.key);
                    if (groupItems != null) {
                        selectedItems.addAll(groupItems);
                    }
                    BottomSheetController bottomSheetController = fragment.bottomSheetController;
                    String title = item.name;
                    ((Toolbar) bottomSheetController.toolbar).setSubtitle(title);
                    BottomSheetController bottomSheetController2 = fragment.bottomSheetController;
                    // Either component may be null; only a non-null one is stopped.
                    StoppableComponent first = (StoppableComponent) bottomSheetController2.first;
                    if (first != null) {
                        first.stop();
                    }
                    StoppableComponent second = (StoppableComponent) bottomSheetController2.second;
                    if (second != null) {
                        second.stop();
                    }
                    AdapterHolder holder = (AdapterHolder) bottomSheetController2.adapterHolder;
                    if (holder != null) {
                        // Redraws the list so it reflects the replaced selection.
                        holder.adapter.notifyDataSetChanged();
                    }
                    fragment.bottomSheetHolder.refresh();
                }
                return;
        }
    }
}
