/*
 * Opens the BPM entry dialog on a long press, but only when the controls already have a BPM
 * listener to receive the typed value.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.melvario.metronome.ui.BPMControlsView;

/**
 * A long press on the BPM wheel opens the dialog for typing a BPM.
 */
public final class BpmLongClickListener implements View.OnLongClickListener {
    public final BPMControlsView view;
    public final Context context;

    public BpmLongClickListener(BPMControlsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (view.bpmListener == null) {
            // Returning false leaves the long press unconsumed while no listener is set, so no
            // dialog opens.
            return false;
        }
        BPMControlsView.showEnterBpmDialog(context, view.bpmListener);
        return true;
    }
}
