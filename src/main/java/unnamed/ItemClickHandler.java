/*
 * Decides what happens when a preset is selected. Kind 3 wraps the preset in a PresetParcel, sets
 * it as an OK result and finishes the activity. Every other kind, including the 0 set by the
 * fragment constructor, forwards the preset to the owning ListStateFragment.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * What a tap on a preset row does. Built with (activity, 3): the picker screen hands the preset
 * back to its caller under "preset_loaded" and closes. Built with (list fragment, activity): the
 * fragment dispatches the preset (its parent or the navigator opens it).
 */
public final class ItemClickHandler implements SelectionListener {
    public final Object owner;
    public final Activity activity;
    public final int kind;

    public ItemClickHandler(Activity activity, int kind) {
        this.owner = activity;
        this.activity = activity;
        this.kind = kind;
    }

    public ItemClickHandler(ListStateFragment fragment, Activity activity) {
        this.owner = fragment;
        this.activity = activity;
        this.kind = 0;
    }

    @Override
    public final void select(Preset preset) {
        switch (kind) {
            case 3:
                // Wrapping the preset in a PresetParcel is what lets it travel in the result
                // intent.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("preset_loaded", new PresetParcel(preset)));
                activity.finish();
                return;
            // Any kind other than 3 reaches this branch, so owner must be a ListStateFragment; an
            // activity owner built with another kind throws ClassCastException.
            default:
                ((ListStateFragment) owner).dispatchEvent(preset);
                return;
        }
    }
}
