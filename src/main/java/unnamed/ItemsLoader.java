/*
 * Keeps the user's presets as a LiveData and answers whether a given preset is among them by uuid.
 * The check reads whatever value the LiveData currently holds, so it answers false until that
 * value has loaded.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

/**
 * The user's own presets (LiveData<List<Preset>>), beside the library list: a library entry the
 * user already has (same uuid) is marked in its row.
 */
public final class ItemsLoader {
    public final LiveData items;

    public ItemsLoader(Context context) {
        this.items = AppServiceLocator.getPresetRepository(context).observePresets();
    }

    public final boolean contains(Preset preset) {
        Object value = items.getValue();
        // Also false for a null preset or a preset without a uuid, so such library entries are
        // never marked as owned.
        if (preset == null || preset.uuid == null || !(value instanceof java.util.List)) {
            return false;
        }
        // Linear scan; elements that are not Presets are skipped, and the first uuid match wins.
        for (Object item : (java.util.List) value) {
            if (item instanceof Preset && preset.uuid.equals(((Preset) item).uuid)) {
                return true;
            }
        }
        return false;
    }
}
