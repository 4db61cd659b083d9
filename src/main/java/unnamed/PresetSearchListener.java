/*
 * Filters the song editor's preset list by the search text and puts the result into the activity's
 * preset adapter. The query is a static field, so all instances share it. onResult stores new text
 * and re-filters the last list PresetsObserver kept, while each new list from PresetsObserver is
 * filtered with the current text. run only sets whether the back callback is enabled.
 */
package unnamed;

import com.melvario.metronomepro.activities.SongEditActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The song editor's pick-a-preset sheet: the search field's text filters the offered presets by
 * name (ignoring case), and run() (the sheet opening or closing) updates the back callback.
 */
public final class PresetSearchListener implements StringCallback, Runnable {
    public final SongEditActivity activity;
    // The current search text, shared by every listener of the same screen.
    public static String query;

    public PresetSearchListener(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        query = result;
        show(activity, PresetsObserver.latest);
    }

    @Override
    public void run() {
        if (activity.backPressedCallback != null) {
            // Back is intercepted while there are unsaved changes or the bottom sheet is active.
            // Otherwise the callback is disabled and back goes through.
            activity.backPressedCallback.setEnabled(activity.unsavedChanges || activity.bottomSheet.active);
        }
    }

    // Shows the presets matching the current query in the sheet's list.
    public static void show(SongEditActivity activity, List presets) {
        ArrayList rows = new ArrayList();
        // A null query counts as empty. The text is trimmed and lower-cased with Locale.ROOT, so
        // matching does not depend on the device language; for example " Rock " becomes "rock" and
        // matches a preset named "Hard ROCK".
        String filter = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (presets != null) {
            for (Object item : presets) {
                Preset preset = (Preset) item;
                // An empty filter keeps every preset, unnamed ones included. With any other
                // filter, a preset whose name is null never matches.
                if (filter.isEmpty() || (preset.name != null && preset.name.toLowerCase(Locale.ROOT).contains(filter))) {
                    rows.add(preset);
                }
            }
        }
        ItemAdapter adapter = activity.presetAdapter;
        if (adapter != null) {
            // Each call gives the adapter a new list and redraws all rows. If there is no adapter
            // yet, the filtered list is dropped.
            adapter.entries = rows;
            adapter.notifyDataSetChanged();
        }
    }
}
