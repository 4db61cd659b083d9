/*
 * Runs one of three jobs on the owning sheet behaviour, chosen by mode. It can lift the sheet
 * clear of the system gesture area, update the sheet's state, or animate the sheet into view. The
 * jobs use the behaviour's sheet view and its interpolators and durations. The inset and show jobs
 * return without doing anything when there is no sheet.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class BottomSheetTask implements Runnable {
    /**
     * 0 applies the gesture inset, 1 updates the state, and any other value runs the show
     * animation.
     */
    public final int mode;
    public final SheetBehavior owner;

    public BottomSheetTask(SheetBehavior owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        SheetBehavior sheetBehavior = this.owner;
        switch (this.mode) {
            case 0: {
                View view = sheetBehavior.sheet;
                if (view != null) {
                    WindowManager systemService = ((WindowManager) sheetBehavior.context.getSystemService("window"));
                    // Window height comes from the current window bounds, read through a different
                    // helper on API 30 and later.
                    int height = ((Build.VERSION.SDK_INT) >= 30 ? AccessibilityCompat.getCurrentBounds(systemService) : WindowBounds.of(systemService)).height();
                    int[] iArr = new int[2];
                    view.getLocationInWindow(iArr);
                    // Gap between the sheet's bottom edge, including its translation, and the
                    // bottom of the window. For example, a 2000 window with the sheet top at 1700,
                    // height 250 and translation 0 gives a gap of 50.
                    int height2 = ((int) view.getTranslationY()) + (height - (view.getHeight() + iArr[1]));
                    int i = sheetBehavior.gestureInset;
                    // A gap at least as large as the inset needs no margin change, but the inset
                    // is still recorded as applied.
                    if (height2 >= i) {
                        sheetBehavior.appliedInset = i;
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Without margin params the margin cannot grow, so nothing is recorded and the
                    // sheet stays where it is.
                    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        Log.w(SheetBehavior.TAG, "Unable to apply gesture inset because layout params are not MarginLayoutParams");
                        return;
                    }
                    sheetBehavior.appliedInset = i;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // Adds only the missing part of the inset. With an inset of 80 and a gap of
                    // 50, the bottom margin grows by 30.
                    marginLayoutParams.bottomMargin = (i - height2) + marginLayoutParams.bottomMargin;
                    view.requestLayout();
                    return;
                }
                return;
            }
            case 1:
                sheetBehavior.updateState();
                return;
            default: {
                SheetView sheetView = sheetBehavior.sheet;
                if (sheetView != null) {
                    // Only a sheet attached to a parent is made visible.
                    if (sheetView.getParent() != null) {
                        sheetView.setVisibility(0);
                    }
                    // Animation mode 1 fades from 0 to 1 while scaling from 0.8 to 1, with both
                    // running over the show duration.
                    if (sheetView.getAnimationMode() == 1) {
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                        ofFloat.setInterpolator(sheetBehavior.showInterpolator);
                        ofFloat.addUpdateListener(new AnimationListener(sheetBehavior, 0));
                        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.8f, 1.0f);
                        ofFloat2.setInterpolator(sheetBehavior.scaleInterpolator);
                        ofFloat2.addUpdateListener(new AnimationListener(sheetBehavior, 1));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(ofFloat, ofFloat2);
                        animatorSet.setDuration(sheetBehavior.showDuration);
                        animatorSet.addListener(new AnimatorEndListener(sheetBehavior, 3));
                        animatorSet.start();
                        return;
                    }
                    // Other modes slide the sheet up from below its resting place. The start
                    // offset is the height plus the bottom margin, so a 120-pixel sheet with a
                    // 16-pixel margin starts 136 pixels down.
                    int h = sheetView.getHeight();
                    ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        h += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                    }
                    // Moved down before the animator starts, so the sheet does not appear at its
                    // resting place first.
                    sheetView.setTranslationY((float) h);
                    ValueAnimator valueAnimator = new ValueAnimator();
                    valueAnimator.setIntValues(h, 0);
                    valueAnimator.setInterpolator(sheetBehavior.hideInterpolator);
                    valueAnimator.setDuration(sheetBehavior.hideDuration);
                    valueAnimator.addListener(new AnimatorEndListener(sheetBehavior, 1));
                    valueAnimator.addUpdateListener(new AnimationListener(sheetBehavior, 2));
                    valueAnimator.start();
                    return;
                }
                return;
            }
        }
    }
}
