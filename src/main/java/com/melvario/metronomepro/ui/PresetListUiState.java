/*
 * Keeps the preset list's scroll position, its expanded and collapsed section names, and a pending
 * fragment description. The constructor restores the first three from a Bundle stored in the
 * SavedStateHandle under "presetListUiState". It also registers a provider under the same key for
 * the next save. saveListState and restoreListState move the scroll state between this object and
 * a list host. restoreFragment rebuilds a fragment from the stored class name, arguments and saved
 * state.
 */
package com.melvario.metronomepro.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.MenuBuilder;
import unnamed.PendingFragment;
import unnamed.StoppableComponent;
import unnamed.BundleSaver;

/**
 * ViewModel that keeps the preset list's UI state across configuration changes
 * and, through the saved state registry, across process death.
 */
public class PresetListUiState extends ViewModel {

    public Parcelable listState;

    /**
     * Sets, so a name restored or added twice is kept once.
     */
    public final HashSet<String> expandedLibraryCategories = new HashSet<>();
    public final HashSet<String> collapsedCollectionSections = new HashSet<>();

    public PendingFragment pendingFragmentState;
    /** Scroll state holder of the list fragment that owns the list now. */
    public MenuBuilder listHolder;

    public static PresetListUiState from(ViewModelStoreOwner host) {
        // Each owner gets one instance, reused across configuration changes for as long as that
        // owner's store lives.
        return new ViewModelProvider(host).get(PresetListUiState.class);
    }

    public PresetListUiState(SavedStateHandle savedState) {
        // drop an entry of the wrong type
        Object value;
        try {
            value = savedState.get("presetListUiState");
        } catch (ClassCastException e) {
            // Removing the bad entry keeps it from failing again on the next read.
            savedState.remove("presetListUiState");
            value = null;
        }

        Bundle uiState = (Bundle) value;
        if (uiState != null) {
            // Missing keys leave listState null and the sets empty.
            listState = uiState.getParcelable("listState");

            ArrayList<String> expanded = uiState.getStringArrayList("expandedLibraryCategories");
            if (expanded != null) {
                this.expandedLibraryCategories.addAll(expanded);
            }

            ArrayList<String> collapsed = uiState.getStringArrayList("collapsedCollectionSections");
            if (collapsed != null) {
                this.collapsedCollectionSections.addAll(collapsed);
            }
        }

        BundleSaver stateProvider = new BundleSaver(this, 0);
        // The provider registered under the key read above produces the Bundle that a later
        // instance reads back.
        savedState.setSavedStateProvider("presetListUiState", stateProvider);
    }

    public final void clearPendingState() {
        pendingFragmentState = null;
    }

    /**
     * Returns null when nothing is pending; the pending state stays in place until
     * clearPendingState.
     */
    public final Fragment restoreFragment(FragmentManager host) {
        if (pendingFragmentState == null) {
            return null;
        }

        Fragment fragment = host.getFragmentFactory()
                .instantiate(PresetListUiState.class.getClassLoader(), (String) pendingFragmentState.className);
        Bundle bundle = null;
        if (pendingFragmentState.arguments != null) {
            // Arguments are copied into a new Bundle so the fragment does not share the stored
            // one.
            bundle = new Bundle((Bundle) pendingFragmentState.arguments);
        }
        fragment.setArguments(bundle);
        fragment.setInitialSavedState((Fragment.SavedState) pendingFragmentState.savedState);
        return fragment;
    }

    public final void saveListState(StoppableComponent layoutManagerHost) {
        Parcelable ui = layoutManagerHost.pendingState;

        // A state still held in pendingState, as restoreListState leaves it, wins over the layout
        // manager's, so saving right after a restore returns the same position. With neither,
        // listState becomes null.
        if (ui == null) {
            RecyclerView.LayoutManager manager = layoutManagerHost.recyclerView.getLayoutManager();
            if (manager != null) {
                ui = manager.onSaveInstanceState();
            }
        }

        this.listState = ui;
    }

    public final void restoreListState(StoppableComponent layoutManagerHost) {
        layoutManagerHost.pendingState = listState;
    }

    /**
     * The list presenter leaves the shared state: its scroll position is kept for the next one.
     */
    public final void removeListener(StoppableComponent presenter) {
        saveListState(presenter);
    }
}
