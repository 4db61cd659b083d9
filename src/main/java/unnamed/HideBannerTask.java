/*
 * Runs a UI task after a delay; kind chooses the task and target is the object it acts on. Kinds
 * without a case return and do nothing.
 */
package unnamed;

import android.view.View;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.SpokenCountActivity;

/**
 * Delayed UI tasks; kind selects the task. Kind 4 hides SpokenCountActivity's sound status banner.
 */
public final class HideBannerTask implements Runnable {
    public final Object target;
    public final int kind;

    public HideBannerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                // The banner is looked up when the task runs. If the layout has no such view, the
                // task quietly does nothing.
                View banner = ((SpokenCountActivity) target).findViewById(R.id.sound_status_banner);
                if (banner != null) {
                    banner.setVisibility(View.GONE);
                }
                return;
            default:
                return;
        }
    }
}
