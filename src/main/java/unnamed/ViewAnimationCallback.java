/*
 * Drives a TextLayoutView from animation progress and can remove it from its parent. Mode 0 grows
 * a circle whose radius is targetRadius times progress, while stroke and several 0..255 values
 * rise. Any other mode plays a pulse: the stroke swells and shrinks around the halfway point,
 * while scale grows and alpha fades over the second half. Both modes end by invalidating
 * rewardRect.
 */
package unnamed;

import android.graphics.Path;
import android.view.ViewManager;

public final class ViewAnimationCallback implements RemovableTarget, ProgressTarget
{
    public final TextLayoutView view;
    public final int mode;

    public ViewAnimationCallback(TextLayoutView view, int action)
    {
        this.mode = action;
        this.view = view;
    }

    @Override
    public void removeFromParent()
    {
        TextLayoutView textLayoutView = view;
        textLayoutView.stopAnimations();
        ViewManager viewManager = textLayoutView.parent;
        if (viewManager != null)
        {
            try
            {
                // Removal errors are swallowed, so teardown goes on after stopAnimations.
                viewManager.removeView(textLayoutView);
            } catch (Exception e)
            {
            }
        }
    }

    @Override
    public void applyProgress(float f)
    {
        float f8;
        int i = this.mode;
        TextLayoutView view = this.view;
        switch (i)
        {
            default:
                // f8 stays 0 for the first half and then rises to 1; e.g. f 0.75 gives f8 0.5,
                // scale 1.5 times baseSize and alpha 127.
                if (f < 0.5f) {
                    f8 = 0.0f;
                } else {
                    f8 = (f - 0.5f) / 0.5f;
                }
                float f2 = 1.0f + f8;
                float f3 = view.baseSize;
                view.scale = f2 * f3;
                view.alpha = (int) ((1.0f - f8) * 255.0f);
                float f4 = view.pulseSize;
                // f5 is 0 at both ends and peaks at 1 when f is 0.5, so the stroke goes from
                // baseSize to baseSize + pulseSize and back.
                float f5 = f < 0.5f ? f / 0.5f : (1.0f - f) / 0.5f;
                view.strokeSize = f3 + (f4 * f5);
                float f6 = view.parentWidth;
                if (f6 != view.targetRadius) {
                    view.parentWidth = view.targetRadius;
                }

                view.updateState();
                view.invalidate(view.rewardRect);
                return;
            case 0:
                Path path = view.circlePath;
                boolean z = true;
                float f7 = view.targetRadius * f;
                // z is true when the new radius exceeds the previous one; updateState runs before
                // the fields change when not growing, and after them when growing.
                if (!(f7 > view.parentWidth)) {
                    z = false;
                }
                if (!z) {
                    view.updateState();
                }
                view.config.getClass();
                view.parentWidth = f7;
                float f9 = f * 1.5f;
                // f9 saturates both values at f = 2/3; e.g. f 0.5 gives layoutParams 183 and
                // minValue 191.
                view.layoutParams = (int) Math.min(244.79999f, f9 * 244.79999f);
                path.reset();
                int[] iArr = view.center;
                path.addCircle(iArr[0], iArr[1], view.parentWidth, Path.Direction.CW);
                view.minValue = (int) Math.min(255.0f, f9 * 255.0f);
                float f10 = view.baseSize;
                if (z) {
                    view.strokeSize = Math.min(1.0f, f9) * f10;
                } else {
                    view.strokeSize = f10 * f;
                    view.scale *= f;
                }

                // vsync stays 0 until f reaches 0.7 and is 255 at 1; e.g. f 0.85 gives 127.
                view.vsync = (int) ((f < 0.7f ? 0.0f : (f - 0.7f) / 0.3f) * 255.0f);
                if (z) {
                    view.updateState();
                }

                view.invalidate(view.rewardRect);
                return;
        }
    }
}
