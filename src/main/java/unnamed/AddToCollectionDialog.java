/*
 * Holds dialog state plus static helpers for stored collection entries. parseItems turns an
 * entry's JSON text into PresetSongKey objects, buildSummaryText counts them per entry for the
 * confirmation message, and createMenuItem makes the list action. Other code fills rowsContainer,
 * collections and items while the dialog is open.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.melvario.metronome.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adds the selected presets and songs to collections. rowsContainer holds one row per
 * collection (built by ResultHandler kind 0 from each snapshot); collections maps the uuid of
 * each ticked collection to its stored entry; items are the selected presets and songs.
 */
public class AddToCollectionDialog extends DialogFragment {
    public ViewGroup rowsContainer;
    public final HashMap collections = new HashMap();
    public final ArrayList<PresetSongKey> items = new ArrayList<>();

    /**
     * Items are saved as a JSON array of {"type": "preset"|"song", "uuid": ...}; unknown types
     * and malformed text are skipped.
     */
    public static ArrayList<PresetSongKey> parseItems(String text) {
        ArrayList<PresetSongKey> result = new ArrayList<>();
        // Null or empty text gives an empty list rather than a parse error.
        if (text == null || text.isEmpty()) {
            return result;
        }
        // Only the JSONArray constructor can throw here, because the loop uses opt accessors, so
        // malformed text returns an empty list.
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                String type = item.optString("type");
                // A missing uuid gives null and the element is skipped. An element with a uuid but
                // a missing or unknown type is dropped as well.
                String uuid = item.optString("uuid", null);
                if (uuid == null) {
                    continue;
                }
                if ("preset".equals(type)) {
                    result.add(PresetSongKey.ofPreset(uuid));
                } else if ("song".equals(type)) {
                    result.add(PresetSongKey.ofSong(uuid));
                }
            }
        } catch (JSONException e) {
            // keep what was read
        }
        return result;
    }

    /**
     * Closes the dialog. changed tells whether collections were written (the cancel button passes
     * false); allowStateLoss closes it even after the host saved its state.
     */
    public void dismissDialog(boolean changed, boolean allowStateLoss) {
        // dismiss throws once the host has saved its state; dismissAllowingStateLoss does not, but
        // the dismissal may not survive a state restore.
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    // The list action that opens this dialog for the selected rows.
    public static ListAction createMenuItem(ActivityContext activity) {
        return new ListAction(R.id.menu_add_to_collection, R.string.add_to_collection, R.drawable.ic_layers_24, activity, null);
    }

    // The message after items were added: one line per collection, "3 items added to Practice".
    public static String buildSummaryText(android.content.Context context, java.util.List additions) {
        StringBuilder text = new StringBuilder();
        for (Object addition : additions) {
            CollectionEntry entry = (CollectionEntry) addition;
            // The count is the number of valid items parseItems finds in the entry's stored text;
            // malformed elements are not counted.
            int count = parseItems(entry.items).size();
            // A newline goes only between entries, so one entry gives a single line and an empty
            // list gives an empty string.
            if (text.length() > 0) {
                text.append('\n');
            }
            // count picks the plural form and is also the first format argument, with the name as
            // the second; e.g. count 1 and name Practice give the singular string.
            text.append(context.getResources().getQuantityString(R.plurals.added_items_to_collection, count, count, entry.name));
        }
        return text.toString();
    }
}
