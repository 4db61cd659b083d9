/*
 * Receives the result of a preset lookup. When a stored preset comes back, it has the edit
 * fragment's preset editor take over that preset's key on the UI thread.
 */
package unnamed;

import android.app.Activity;

/**
 * Kind 1: the result of looking up the edited preset's name in the library (null when none). A
 * stored preset of that name lends its key to the edit, on the UI thread.
 */
public final class PresetLookupCallback implements ResultCallback {
    public final int kind;
    public final PresetEditFragment fragment;
    public final Activity activity;

    public PresetLookupCallback(int kind, PresetEditFragment fragment, Activity activity) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        final Preset stored = (Preset) result;
        // A null result means no stored preset matched, so the edit keeps its own key and nothing
        // is posted.
        if (stored == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The editor is checked on the UI thread, not before posting, because it may be
                // gone by the time the posted runnable runs.
                if (fragment.presetEditor != null) {
                    fragment.presetEditor.adoptStoredKey(stored);
                }
            }
        });
    }
}
