/*
 * Switches a tap-tempo view's active look on and off during a touch. Kinds other than 1 leave
 * every view alone.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melvario.metronome.ui.TapTempoView;

/**
 * Touch listener made with an owner and a kind. Kind 1: a TapTempoView shows its active colour
 * while pressed. The event is not consumed, so the click still follows.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public TouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 1) {
            TapTempoView view = (TapTempoView) owner;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    view.setActiveState(true);
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL clears the state too, so a gesture taken over by a parent does not leave
                // the view stuck active; moves and extra pointers are ignored.
                case MotionEvent.ACTION_CANCEL:
                    view.setActiveState(false);
                    break;
            }
        }
        return false;
    }
}
