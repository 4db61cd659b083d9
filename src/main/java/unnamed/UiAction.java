/*
 * Runs one screen change on the UI thread, chosen by kind, with target cast to the class that kind
 * expects.
 */
package unnamed;

import android.view.View;

/**
 * A step on the UI thread; kind selects which.
 */
public final class UiAction implements Runnable {
    public final Object target;
    public final int kind;

    public UiAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Account deletion started: cover the screen with the progress overlay.
                View overlay = ((DeleteAccountConfirmFragment) target).progressOverlay;
                // Skipped when the fragment holds no overlay view.
                if (overlay != null) {
                    overlay.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Every other kind does nothing.
            default:
                break;
        }
    }
}
