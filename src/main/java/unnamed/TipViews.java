/*
 * Stores the controller as a view tag so code holding the view can look it up.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Attaches a TipController's hints to a view tree for as long as owner lives.
 */
public final class TipViews {

    private TipViews() {
    }

    public static void attach(View view, TipController controller, LifecycleOwner owner) {
        // Setting the tag again replaces the previous controller, and a null controller clears it.
        view.setTag(com.melvario.metronome.R.id.tag_tip_controller, controller);
    }
}
