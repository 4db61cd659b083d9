/*
 * Shows a short full-screen colour flash over the window's root container, but only while enabled
 * is true, and enabled starts false. The constructor builds one transparent overlay view that
 * takes no clicks or focus. It also builds three fade animators, one per colour, and each animator
 * gets this instance's update and state listeners. flash adds the overlay to the view tree on
 * first use, then cancels any fade still running before it starts the fade for the requested kind.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.melvario.metronome.R;

public final class FlashOverlay {
    public final View overlay;
    public final ValueAnimator defaultAnimator;
    public final ValueAnimator errorAnimator;
    public final ValueAnimator warningAnimator;
    /**
     * This is the theme's colorSecondary, or 0 when the attribute doesn't resolve. Kind -1 flashes
     * use it.
     */
    public final int color;
    public ViewGroup container;
    public boolean enabled = false;
    /**
     * This turns true only after addView succeeds. While it is false, each flash given a non-null
     * view tries to attach again.
     */
    public boolean attached = false;

    public FlashOverlay(Context context) {
        Integer secondaryColor = UiUtils.resolveColorAttribute(context, R.attr.colorSecondary);
        this.color = secondaryColor != null ? secondaryColor.intValue() : 0;
        View view = new View(context);
        this.overlay = view;
        view.setBackgroundColor(0);
        view.setClickable(false);
        view.setFocusable(false);
        // The high elevation draws the overlay above sibling views in the container.
        view.setElevation(100.0f);
        this.defaultAnimator = createAnimator(secondaryColor != null ? secondaryColor.intValue() : 0);
        this.errorAnimator = createAnimator(-50432);
        this.warningAnimator = createAnimator(-1055449);
    }

    // Fades the given colour out to fully transparent.
    public final ValueAnimator createAnimator(int i) {
        // The end value masks the colour with 0x00FFFFFF, which keeps the RGB bits and zeroes the
        // alpha byte, so only the opacity changes during the fade.
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(i), Integer.valueOf(i & 16777215));
        ofObject.setDuration(100L);
        // A factor of 3 gives progress t^6, so at 50 of the 100 ms the colour has moved only about
        // 1.6% toward transparent, then drops fast at the end.
        ofObject.setInterpolator(new AccelerateInterpolator(3.0f));
        ofObject.addUpdateListener(new OverlayColorUpdater(this));
        int i2 = 0;
        ofObject.addListener(new AnimatorStateListener(this, i2));
        return ofObject;
    }

    /**
     * All three animators are cancelled, so a fade still running from an earlier flash can't keep
     * drawing over the new one.
     */
    public final void cancelAnimations() {
        ValueAnimator valueAnimator = this.defaultAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        ValueAnimator valueAnimator2 = this.warningAnimator;
        if (valueAnimator2 != null && valueAnimator2.isRunning()) {
            valueAnimator2.cancel();
        }
        ValueAnimator valueAnimator3 = this.errorAnimator;
        if (valueAnimator3 != null && valueAnimator3.isRunning()) {
            valueAnimator3.cancel();
        }
    }

    // Attaches the overlay to the root container on first use, then flashes the colour for the given kind.
    public final void flash(int i, View view) {
        if (this.enabled) {
            View view2 = this.overlay;
            if (!this.attached && view != null) {
                // The container is found from the given view's root. If no root_container exists,
                // attached stays false and nothing is shown.
                ViewGroup viewGroup = (ViewGroup) view.getRootView().findViewById(R.id.root_container);
                this.container = viewGroup;
                if (viewGroup != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    try {
                        this.container.addView(view2, layoutParams);
                        this.attached = true;
                    } catch (Exception e) {
                        this.attached = false;
                    }
                }
            }
            if (this.attached) {
                cancelAnimations();
                // Kind 2 uses the error colour, 1 the warning colour and -1 the theme colour. Any
                // other kind, including 0, only cancels running fades.
                if (i == 2) {
                    view2.setBackgroundColor(-50432);
                    this.errorAnimator.start();
                } else if (i == 1) {
                    view2.setBackgroundColor(-1055449);
                    this.warningAnimator.start();
                } else if (i == -1) {
                    view2.setBackgroundColor(this.color);
                    this.defaultAnimator.start();
                }
            }
        }
    }
}
