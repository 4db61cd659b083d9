/*
 * Restores and saves a screen's scroll position: the constructor scrolls the root to the saved
 * offset, and collect writes the current one back.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Applies a SettingsModel to the speed trainer screen's scrolling root once it is laid out, and
 * reads it back (collect) before it is saved.
 */
public final class SettingsLayoutController {
    public final ViewGroup root;

    public SettingsLayoutController(final ViewGroup root, final SettingsModel model) {
        this.root = root;
        final int scrollY = model.scrollY;
        // Posted so the scroll runs after the current layout pass, when the content has its size.
        // The offset was read beforehand, so changing the model later has no effect here.
        root.post(new Runnable() {
            @Override
            public void run() {
                root.scrollTo(0, scrollY);
            }
        });
    }

    public final void collect(SettingsModel model) {
        model.scrollY = root.getScrollY();
    }
}
