/*
 * Runs one of three sheet actions picked by kind, reading and writing state on the shared
 * SheetHost. Kind 0 measures how far the sheet's bottom edge sits above the window's bottom. If
 * that gap is below the host's minimum inset, it grows the bottom margin. Kind 1 reports dismissal
 * to the host. Any other kind makes the sheet visible and animates it in, either by fading and
 * scaling or by sliding up from below. Each animation sends its frames to a SheetUpdateListener
 * and its lifecycle events to a SheetAnimationListener, both bound to the same host.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class AnimationRunnable implements Runnable {
    public final int kind;
    public final SheetHost host;

    public AnimationRunnable(SheetHost sheetHost, int i) {
        this.kind = i;
        this.host = sheetHost;
    }

    public final void run() {
        SheetHost sheetHost = this.host;
        switch (this.kind) {
            case 0:
                View view = sheetHost.sheetView;
                if (view != null) {
                    WindowManager windowManager = (WindowManager) sheetHost.context.getSystemService("window");
                    // From API 30 the window size comes from window metrics, and before that from
                    // the legacy bounds. Only the height is used.
                    int windowHeight = (Build.VERSION.SDK_INT >= 30 ? WindowMetricsHelper.currentMetrics(windowManager) : Info.legacyBounds(windowManager)).height();
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    int top = location[1];
                    // The gap below the sheet is the window height minus the sheet's bottom edge.
                    // The window location includes the view's translation, so adding translationY
                    // back measures from the resting position. Example: window 2000, top 1700,
                    // height 280 and no translation give a gap of 20.
                    int bottomGap = (windowHeight - (view.getHeight() + top)) + ((int) view.getTranslationY());
                    int minInset = sheetHost.minInset;
                    // When there is already enough room, the minimum is recorded as applied and
                    // the layout is left alone.
                    if (bottomGap >= minInset) {
                        sheetHost.appliedInset = minInset;
                        return;
                    }
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Only margin-based layout params can be adjusted. Otherwise the code logs a
                    // warning and leaves appliedInset unchanged.
                    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        Log.w(SheetHost.TAG, "Unable to apply gesture inset because layout params are not MarginLayoutParams");
                        return;
                    }
                    int inset = sheetHost.minInset;
                    sheetHost.appliedInset = inset;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // Adds just the shortfall to the existing margin. With a gap of 20 and a
                    // minimum of 48 the margin grows by 28, so after the layout pass the gap is
                    // 48.
                    marginLayoutParams.bottomMargin = marginLayoutParams.bottomMargin + (inset - bottomGap);
                    view.requestLayout();
                    return;
                }
                return;
            case 1:
                sheetHost.onDismissed();
                return;
            default:
                AnimatedView animatedView = sheetHost.sheetView;
                if (animatedView != null) {
                    // Only a sheet attached to a parent is made visible, but the animation below
                    // starts either way.
                    if (animatedView.getParent() != null) {
                        animatedView.setVisibility(0);
                    }
                    // Mode 1 fades from 0 to 1 and scales from 0.8 to 1 at the same time over
                    // showDuration. Each animator reports to its own SheetUpdateListener kind.
                    if (animatedView.getAnimationMode() == 1) {
                        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        fadeAnimator.setInterpolator(sheetHost.fadeInterpolator);
                        fadeAnimator.addUpdateListener(new SheetUpdateListener(sheetHost, 0));
                        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
                        scaleAnimator.setInterpolator(sheetHost.scaleInterpolator);
                        scaleAnimator.addUpdateListener(new SheetUpdateListener(sheetHost, 1));
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(fadeAnimator, scaleAnimator);
                        animatorSet.setDuration(sheetHost.showDuration);
                        animatorSet.addListener(new SheetAnimationListener(sheetHost, 3));
                        animatorSet.start();
                        return;
                    }
                    // The slide distance is the height plus the bottom margin, so the sheet starts
                    // fully below its resting place. Example: height 300 with margin 24 starts at
                    // 324 and animates to 0.
                    int height = animatedView.getHeight();
                    ViewGroup.LayoutParams layoutParams2 = animatedView.getLayoutParams();
                    if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        height += ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin;
                    }
                    // The offset is set before the animator starts, so the first drawn frame is
                    // already below rest rather than flashing at rest.
                    animatedView.setTranslationY(height);
                    ValueAnimator valueAnimator = new ValueAnimator();
                    valueAnimator.setIntValues(height, 0);
                    // This entrance slide uses the host's hide interpolator and hide duration.
                    valueAnimator.setInterpolator(sheetHost.hideInterpolator);
                    valueAnimator.setDuration(sheetHost.hideDuration);
                    valueAnimator.addListener(new SheetAnimationListener(sheetHost, 1));
                    valueAnimator.addUpdateListener(new SheetUpdateListener(sheetHost, 2));
                    valueAnimator.start();
                    return;
                }
                return;
        }
    }
}
