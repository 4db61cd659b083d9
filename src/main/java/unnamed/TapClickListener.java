/*
 * Forwards a click on a TapTempoView to that view's tap listener.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.ui.TapTempoView;

/**
 * Click on a TapTempoView: one tap for its listener, if one is set.
 */
public final class TapClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The cast requires this listener to be set only on a TapTempoView; a click on any other
        // view type throws ClassCastException.
        TapTempoListener listener = ((TapTempoView) v).listener;
        if (listener != null) {
            listener.onTap();
        }
    }
}
