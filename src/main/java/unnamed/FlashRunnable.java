/*
 * Runnable that picks one of three jobs by kind. owner is cast to the type that kind expects, and
 * any other kind does nothing.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small tasks posted by their owner; kind selects the task.
 */
public final class FlashRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public FlashRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // If owner does not match the type its kind expects, the cast throws ClassCastException
        // when the runnable runs.
        switch (kind) {
            case 5:
                // Startup has settled: publish the combined routine once more.
                ((AppState) owner).update();
                return;
            case 12:
                // Warm-up on a background thread: loads the default preferences file so the first
                // screen does not read it from disk on the main thread.
                PreferenceManager.getDefaultSharedPreferences((Context) owner);
                return;
            case 14: {
                // Same as switching the full-screen flash off: detach the overlay from its container.
                FlashOverlay flash = (FlashOverlay) owner;
                ViewGroup container = flash.container;
                View overlay = flash.overlay;
                // Container and overlay must both be present; otherwise attached keeps its old
                // value.
                if (container != null && overlay != null) {
                    try {
                        container.removeView(overlay);
                    } catch (Exception e) {
                        // ignore failures removing the overlay
                    }
                    // attached is cleared even when removeView threw.
                    flash.attached = false;
                }
                return;
            }
            default:
                return;
        }
    }
}
