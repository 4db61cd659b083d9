/*
 * Callback for a tap on a list row, carrying both the tapped view and the row's preset.
 */
package unnamed;

import android.view.View;

/**
 * A screen that takes a preset chosen from a list row (the preset edit screen saves it).
 */
public interface Router {
    void onPresetSelected(View row, Preset preset);
}
