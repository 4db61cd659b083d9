package com.melvario.metronomepro.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

import unnamed.BaseViewModel;
import unnamed.ClassReference;
import unnamed.ClassRefs;
import unnamed.DefaultExtras;
import unnamed.ErrorReporter2;
import unnamed.FragmentHostAdapter;
import unnamed.HostedFragment;
import unnamed.ListStateSource;
import unnamed.ListStateTarget;
import unnamed.MenuPopupHelper;
import unnamed.MetronomeHost;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.PendingFragment;
import unnamed.SavedFlow;
import unnamed.SavedFlowImpl;
import unnamed.SavedStateAccess;
import unnamed.UiStateSaver;
import unnamed.ViewModelSupport;

/**
 * ViewModel that keeps the preset list's UI state across configuration changes
 * and, through the saved state registry, across process death.
 */
public class PresetListUiState extends BaseViewModel {

    public Parcelable listState;

    public final HashSet<String> expandedLibraryCategories = new HashSet<>();
    public final HashSet<String> collapsedCollectionSections = new HashSet<>();

    public PendingFragment pendingFragmentState;

    /**
     * The key matches the one ViewModelProvider.get(Class) uses, so both lookups return the same
     * instance from the host's store.
     */
    public static PresetListUiState obtainFor(MetronomeHost host) {
        final ModelStore store = host.getModelStore();
        final ModelFactory factory = ViewModelSupport.factoryFor(host);
        final DefaultExtras defaultCreationExtras = ViewModelSupport.extrasFor(host);
        final ModelProvider provider = new ModelProvider(store, factory, defaultCreationExtras);
        final ClassReference modelClass = ClassRefs.of(PresetListUiState.class);
        final String canonicalName = modelClass.getQualifiedName();
        if (canonicalName != null) {
            final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            return (PresetListUiState) provider.get(modelClass, key);
        } else {
            ErrorReporter2.fail("Local and anonymous classes can not be ViewModels");
            return null;
        }
    }

    /**
     * Restores the saved Bundle stored under "presetListUiState", then registers a provider that
     * saves under the same key.
     */
    public PresetListUiState(SavedStateAccess savedState) {
        MenuPopupHelper registry = savedState.registry;
        LinkedHashMap values = (LinkedHashMap) registry.values;
        LinkedHashMap flows = (LinkedHashMap) registry.flows;

        // prefer the value held by a flow, fall back to the plain value; drop entries of the wrong type
        Object value;
        try {
            SavedFlow flow = (SavedFlow) flows.get("presetListUiState");
            if (flow != null) {
                value = ((SavedFlowImpl) flow).getValue();
                if (value == null) {
                    value = values.get("presetListUiState");
                }
            } else {
                value = values.get("presetListUiState");
            }
        } catch (ClassCastException e) {
            values.remove("presetListUiState");
            ((LinkedHashMap) registry.liveData).remove("presetListUiState");
            flows.remove("presetListUiState");
            value = null;
        }

        Bundle uiState = (Bundle) value;
        if (uiState != null) {
            listState = uiState.getParcelable("listState");

            ArrayList<String> expanded = uiState.getStringArrayList("expandedLibraryCategories");
            // A missing list leaves the corresponding set empty.
            if (expanded != null) {
                this.expandedLibraryCategories.addAll(expanded);
            }

            ArrayList<String> collapsed = uiState.getStringArrayList("collapsedCollectionSections");
            if (collapsed != null) {
                this.collapsedCollectionSections.addAll(collapsed);
            }
        }

        UiStateSaver stateProvider = new UiStateSaver(this, 0);
        ((LinkedHashMap) registry.providers).put("presetListUiState", stateProvider);
    }

    public final void clearPendingState() {
        pendingFragmentState = null;
    }

    /**
     * Returns null when nothing is pending. The arguments are copied into a new Bundle so the
     * fragment does not share the stored one. This does not clear pendingFragmentState;
     * clearPendingState does.
     */
    public final HostedFragment restoreFragment(FragmentHostAdapter host) {
        if (pendingFragmentState == null) {
            return null;
        }

        HostedFragment fragment = (HostedFragment) host.getFragmentFactory()
                .instantiate((String) pendingFragmentState.className);
        Bundle bundle = null;
        if (pendingFragmentState.arguments != null) {
            bundle = new Bundle((Bundle) pendingFragmentState.arguments);
        }
        fragment.setArgumentsBundle(bundle);
        fragment.savedFragmentState = (Parcelable) pendingFragmentState.savedState;
        return fragment;
    }

    /**
     * A pending state that has not been applied yet takes priority over the layout manager's
     * current state, so saving before a restore completes keeps the old position. With neither
     * available, listState becomes null.
     */
    public final void saveListState(ListStateSource layoutManagerHost) {
        Parcelable ui = layoutManagerHost.pendingState;

        if (ui == null) {
            RecyclerView.LayoutManager manager = layoutManagerHost.recyclerView.getLayoutManager();
            if (manager != null) {
                ui = manager.onSaveInstanceState();
            }
        }

        this.listState = ui;
    }

    /**
     * Only hands the state over; the target applies it later.
     */
    public final void restoreListState(ListStateTarget layoutManagerHost) {
        layoutManagerHost.pendingState = listState;
    }
}
