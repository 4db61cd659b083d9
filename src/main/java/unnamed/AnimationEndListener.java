/*
 * One listener exists per face and direction: kind's parity picks show-on-start or hide-on-end,
 * and face() maps kind pairs to views. The cancelled flag carries a cancel from onAnimationCancel
 * to the onAnimationEnd that Animator calls after it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melvario.metronome.ui.StopAfterXControlView;

/**
 * Face changes of a StopAfterXControlView. Even kinds show a face as its grow starts (0 label,
 * 2 play/pause image, 4 icon); odd kinds hide it once its shrink has run to the end (1 label,
 * 3 play/pause image, 5 icon). A cancelled shrink leaves the face as it is.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final StopAfterXControlView owner;
    public final int kind;
    public boolean cancelled;

    public AnimationEndListener(StopAfterXControlView owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final View face() {
        switch (kind) {
            case 0:
            case 1:
                return owner.label;
            case 2:
            case 3:
                return owner.playPauseView;
            // Kinds 4 and 5, and any other kind outside 0 to 3, give the icon.
            default:
                return owner.image;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reset on every start, so a cancel from an earlier run does not block this run's hide.
        cancelled = false;
        if (kind % 2 == 0) {
            face().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind % 2 == 1 && !cancelled) {
            face().setVisibility(View.INVISIBLE);
        }
    }
}
