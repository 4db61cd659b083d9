/*
 * Callback asking to show one preset's action menu at a given view.
 */
package unnamed;

import android.view.View;

/**
 * The action menu of a preset was asked for, anchored at view.
 */
public interface PresetActionsListener {
    void onPresetMenuRequested(View view, Preset preset);
}
