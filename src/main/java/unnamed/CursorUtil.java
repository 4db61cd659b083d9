/*
 * Shared wiring for the restore-purchase link on the paywall screens.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Paywall page helpers shared by the Go Pro screens.
 */
public final class CursorUtil {

    private CursorUtil() {
    }

    /**
     * Wires the "restore purchase" link of a paywall layout, when the layout has one.
     */
    public static void attach(Fragment fragment, View view) {
        View restore = view.findViewById(com.melvario.metronome.R.id.restore_purchase);
        // Layouts without the link are left unchanged, so every paywall layout can call this.
        if (restore != null) {
            restore.setOnClickListener(new ActionClickListener(fragment, 0));
        }
    }
}
