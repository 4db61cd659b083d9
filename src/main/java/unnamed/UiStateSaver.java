package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import com.melvario.metronomepro.ui.PresetListUiState;

import java.util.ArrayList;

/**
 * Saves UI state into the saved state registry. Kind 0: the preset list's state under
 * "presetListUiState" (list scroll state, expanded library categories, collapsed collection
 * sections), read back by the PresetListUiState constructor.
 */
public final class UiStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public UiStateSaver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Bundle saveState() {
        switch (kind) {
            default:
                PresetListUiState state = (PresetListUiState) owner;
                Bundle bundle = new Bundle();
                bundle.putParcelable("listState", state.listState);
                bundle.putStringArrayList("expandedLibraryCategories", new ArrayList<String>(state.expandedLibraryCategories));
                bundle.putStringArrayList("collapsedCollectionSections", new ArrayList<String>(state.collapsedCollectionSections));
                return bundle;
        }
    }
}
