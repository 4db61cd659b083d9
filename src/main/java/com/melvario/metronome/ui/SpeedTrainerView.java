/*
 * Toggle image for the speed trainer that shows an on or off icon through IconToggleController and
 * owns a bounce animation. The two icons come from the theme attributes speedTrainerOnIcon and
 * speedTrainerOffIcon, with built-in drawables as fallback. The bounce scales the view down and
 * back up; it is built here but not started in this class.
 */
package com.melvario.metronome.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.melvario.metronome.R;
import com.melvario.metronome.widget.HintedImageView;

import unnamed.IconToggleController;
import unnamed.ClickHandler;

public class SpeedTrainerView extends HintedImageView {

    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    public final IconToggleController iconToggler;
    public final AnimatorSet bounceAnimation;
    public final ClickHandler clickHandler = new ClickHandler(this, 7);

    public SpeedTrainerView(Context context) {
        this(context, null);
    }

    public SpeedTrainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // If we're not using the standard icon set, we'll need to look up the resource
        // ids of the icons to use.
        int enableIcon = R.drawable.ic_speed_trainer_on;
        int disableIcon = R.drawable.ic_speed_trainer_off;
        TypedArray a =
                context.obtainStyledAttributes(
                        new int[] {R.attr.speedTrainerOnIcon, R.attr.speedTrainerOffIcon });
        try {
            // getResourceId returns the default passed in when the attribute is unset, so each
            // icon falls back on its own.
            enableIcon = a.getResourceId(/*index=*/0, enableIcon);
            disableIcon = a.getResourceId(/*index=*/1, disableIcon);
        } finally {
            a.recycle();
        }

        iconToggler = new IconToggleController(
                /*widget*/ this, /*imageView*/ this, enableIcon, disableIcon);

        ObjectAnimator bounceDown =
                ObjectAnimator.ofPropertyValuesHolder(
                        this,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.8f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.8f));
        bounceDown.setInterpolator(INTERPOLATOR);
        bounceDown.setDuration(150);

        ObjectAnimator bounceUp =
                ObjectAnimator.ofPropertyValuesHolder(
                        this,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f, 1.0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f, 1.0f));
        bounceUp.setInterpolator(INTERPOLATOR);
        bounceUp.setDuration(150);
        // The start delay equals the first half's duration, so playTogether still runs the halves
        // one after the other: 1.0 to 0.8 over the first 150 ms, back to 1.0 over the next 150 ms,
        // 300 ms in all.
        bounceUp.setStartDelay(150);

        this.bounceAnimation = new AnimatorSet();
        bounceAnimation.playTogether(bounceDown, bounceUp);

    }

    /**
     * Delegates to the toggler, which chooses between the two icon ids resolved in the
     * constructor.
     */
    public void setChecked(boolean enabled) {
        iconToggler.setChecked(enabled);
    }

}
