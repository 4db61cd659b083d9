/*
 * Morphs a frame into a loading indicator and then into a result shape, driven by the int state: 2
 * is the resting view, 1 the collapsed spinner and 3 the ShapeTransitionDrawable result.
 * animateToLoading collapses the width to the height while fading in a rounded background. Once
 * transitioning is false, onDraw starts and paints the spinner and sync icon in state 1, and
 * showProgress swaps in the result drawable. Nothing animates before the first onDraw sets
 * laidOut, and an earlier animateToLoading is deferred through startPending. reset returns to
 * state 2, and onDetachedFromWindow stops the animators this view holds.
 */
package com.melvario.metronome.sync;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvario.metronome.R;

import unnamed.SpinnerUpdateListener;
import unnamed.SpinnerDrawable;
import unnamed.TransitionUpdateListener;
import unnamed.TransitionEndListener;
import unnamed.ShapeTransitionDrawable;

public class TaskProgressLayout extends FrameLayout {
    public static final int FLAG_NONE = 0;
    /**
     * Starts at 2. animateToLoading moves it to 1 and showProgress to 3, while reset and a
     * showProgress call before the first draw set it back to 2.
     */
    public int state = 2;
    /**
     * Set true when animateToLoading starts the collapse; while it is set, showProgress defers and
     * onDraw skips the spinner.
     */
    public boolean transitioning = false;
    /**
     * When set, reset leaves a running transitionAnimator alone instead of cancelling it.
     */
    public boolean animationLocked = false;
    /**
     * Becomes true on the first onDraw and is never cleared in this class.
     */
    public boolean laidOut = false;
    public boolean startPending = false;
    /**
     * Set together with pendingColor, pendingIconRes and pendingAction when showProgress arrives
     * mid-transition; reset clears only this flag.
     */
    public boolean pendingShow = false;
    public Runnable pendingAction;
    /**
     * savedWidth is the width before the collapse, which reset restores when it is positive;
     * maxCornerRadius is the end value of the corner animation.
     */
    public int savedWidth, maxCornerRadius;
    public GradientDrawable backgroundShape;
    public AnimatorSet transitionAnimator;
    public SpinnerDrawable spinner;
    public Drawable syncIcon;
    public ShapeTransitionDrawable progressDrawable;
    public Handler mainHandler;
    public int pendingColor;

    public TaskProgressLayout(Context context) {
        super(context);
        initialize(context);
    }

    public final void initialize(Context context) {
        setWillNotDraw(false);
        maxCornerRadius = 1000;
        Drawable drawable = context.getDrawable(R.drawable.shape_default);
        // mutate gives this view its own drawable state, so the alpha and corner changes do not
        // reach other users of the same resource; it starts fully transparent and square.
        backgroundShape = (GradientDrawable) drawable.mutate();
        backgroundShape.setAlpha(0);
        backgroundShape.setCornerRadius(0);

        syncIcon = context.getDrawable(R.drawable.ic_baseline_sync_24);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Replaces the spinner with a ShapeTransitionDrawable filled with colorRes and showing the
     * icon from iconRes. In state 3 it does nothing. Called in state 2, it first starts the
     * collapse, which sets transitioning, so the same call lands in the pending fields. For
     * example, showProgress(c, i, r) on a resting, laid-out view ends with state 1, pendingShow
     * true and r not yet run.
     */
    public final void showProgress(int colorRes, int iconRes, final Runnable runAfter) {
        // Before the first draw the call is dropped, not deferred, and the view stays in state 2.
        if (!laidOut) {
            state = 2;
            return;
        }
        if (state == 2) {
            animateToLoading();
        }
        if (state != 1) {
            return;
        }
        if (transitioning) {
            pendingShow = true;
            this.pendingColor = colorRes;
            this.pendingIconRes = iconRes;
            this.pendingAction = runAfter;
            return;
        }
        state = 3;
        if (spinner != null) {
            spinner.stop();
        }
        Drawable icon = getContext().getDrawable(iconRes);
        progressDrawable = new ShapeTransitionDrawable();
        progressDrawable.view = this;
        progressDrawable.completed = false;
        Paint shapePaint = new Paint();
        progressDrawable.shapePaint = shapePaint;
        shapePaint.setAntiAlias(true);
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setColor(colorRes);
        Paint iconPaint = new Paint();
        progressDrawable.iconPaint = iconPaint;
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(0);
        progressDrawable.icon = icon;
        progressDrawable.step = FLAG_NONE;
        progressDrawable.fraction = 0;
        int width = getWidth();
        int height = getHeight();
        // The drawable covers the whole view and has this view as its callback, so it can request
        // redraws while it animates.
        progressDrawable.setBounds(0, 0, width, height);
        progressDrawable.setCallback(this);
        progressDrawable.start();
        // runAfter runs synchronously right after the animation starts, not when it ends.
        if (runAfter != null) {
            runAfter.run();
        }
    }

    /**
     * Returns the view to state 2: it cancels the collapse unless animationLocked is set, stops
     * the spinner, restores savedWidth, hides the background again and shows the child. It does
     * nothing in state 3 or in a resting state 2, so a finished result stays on screen.
     */
    public final void reset() {
        if (state == 3 || (state == 2 && !transitioning)) {
            return;
        }
        if (transitionAnimator != null && !animationLocked && transitionAnimator.isRunning()) {
            transitionAnimator.cancel();
        }
        if (spinner != null && spinner.running) {
            spinner.stop();
        }
        state = 2;
        transitioning = false;
        pendingShow = false;
        // savedWidth stays 0 until the first collapse, so a reset before that leaves the layout
        // width untouched.
        if (savedWidth > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = savedWidth;
            setLayoutParams(params);
        }
        if (backgroundShape != null) {
            backgroundShape.setAlpha(0);
            backgroundShape.setCornerRadius(0);
        }
        setClickable(true); // Restore clickability
        View child = getChildAt(0);
        if (child != null) {
            child.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Acts only from state 2; before the first draw it sets startPending so onDraw retries it.
     * Otherwise it saves the width and runs three animations together for 300 ms: corner radius 0
     * to maxCornerRadius, alpha 0 to 255, and width from the saved width to the height, with the
     * width values going to a TransitionUpdateListener. A 300x100 view thus becomes 100x100. The
     * child is hidden and clicks are disabled, and a TransitionEndListener is attached to the set.
     */
    public final void animateToLoading() {
        if (state != 2) {
            return;
        }
        if (!laidOut) {
            startPending = true;
            return;
        }
        startPending = false;
        // The mutated shape replaces the current background, so the animators below change what is
        // drawn.
        setBackground(backgroundShape);
        savedWidth = getWidth();
        int targetWidth = getHeight();
        state = 1;
        transitioning = true;
        View child = getChildAt(0);
        if (child != null) {
            child.setVisibility(View.INVISIBLE);
        }
        setClickable(false);
        ObjectAnimator cornerAnimator = ObjectAnimator.ofFloat(backgroundShape, "cornerRadius", 0, maxCornerRadius);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(backgroundShape, "alpha", 0, 255);
        ValueAnimator widthAnimator = ValueAnimator.ofInt(savedWidth, targetWidth);
        widthAnimator.addUpdateListener(new TransitionUpdateListener(this, 0));
        transitionAnimator = new AnimatorSet();
        transitionAnimator.setDuration(300);
        transitionAnimator.playTogether(cornerAnimator, alphaAnimator, widthAnimator);
        transitionAnimator.addListener(new TransitionEndListener(this, 0));
        transitionAnimator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes everything still queued through this view's mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        if (transitionAnimator != null) {
            transitionAnimator.cancel();
        }
        SpinnerDrawable s = this.spinner;
        if (s != null) {
            AnimatorSet a = s.animatorSet;
            // Each spinner animator is ended, stripped of listeners, cancelled and dropped.
            // spinner is then nulled, so a later state-1 draw builds a fresh one.
            if (s.rotationAnimator != null) {
                s.rotationAnimator.end();
                s.rotationAnimator.removeAllUpdateListeners();
                s.rotationAnimator.cancel();
            }
            s.rotationAnimator = null;
            if (s.sweepAnimator != null) {
                s.sweepAnimator.end();
                s.sweepAnimator.removeAllUpdateListeners();
                s.sweepAnimator.cancel();
            }
            s.sweepAnimator = null;
            if (s.directionAnimator != null) {
                if (s.directionAnimator.isRunning()) {
                    s.directionAnimator.end();
                }
                s.directionAnimator.removeAllUpdateListeners();
                s.directionAnimator.cancel();
            }
            if (a != null) {
                a.end();
                a.cancel();
            }
            this.spinner = null;
        }
        ShapeTransitionDrawable shapeTransitionDrawable = this.progressDrawable;
        // The result drawable's animator is torn down the same way and the drawable dropped, so a
        // state-3 draw afterwards paints nothing.
        if (shapeTransitionDrawable != null) {
            if (shapeTransitionDrawable.animator != null) {
                shapeTransitionDrawable.animator.end();
                shapeTransitionDrawable.animator.removeAllUpdateListeners();
                shapeTransitionDrawable.animator.cancel();
            }
            shapeTransitionDrawable.animator = null;
            this.progressDrawable = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw marks the view as laid out and runs any collapse requested earlier.
        laidOut = true;
        if (startPending) {
            animateToLoading();
        }
        if (state == 1 && !transitioning) {
            // The spinner is built lazily on the first state-1 draw after the transition, and
            // rebuilt whenever it has stopped running.
            if (spinner == null || !spinner.running) {
                float mWidth = TypedValue.applyDimension(1, 2.0f, getResources().getDisplayMetrics());
                spinner = new SpinnerDrawable(this, mWidth);
                // The spinner gets a height-sized square centred horizontally: for width 300 and
                // height 100, cx is 100 and the bounds are 100..200 by 0..100.
                int cx = (getWidth() - getHeight()) / 2;
                int rectLeft = cx;
                int rectRight = getWidth() - cx;
                int rectBottom = getHeight();
                spinner.setBounds(rectLeft, FLAG_NONE, rectRight, rectBottom);
                spinner.setCallback(this);
                spinner.start();
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the icon is 24 dp. At density 2 that
                // is 48 px, and in a 300x100 view the icon sits at 126..174 by 26..74.
                int iconSize = (int) TypedValue.applyDimension(1, 24.0f, getResources().getDisplayMetrics());
                int iconLeft = (getWidth() - iconSize) / 2;
                int iconTop = (getHeight() - iconSize) / 2;
                int iconRight = (getWidth() + iconSize) / 2;
                int iconBottom = (getHeight() + iconSize) / 2;
                this.syncIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            }
            SpinnerDrawable s = spinner;
            int mDirection = -1;
            // Direction is forced to -1 on each state-1 draw. Only when the value changes is the
            // direction animator created, or retargeted from the reset offset 0 to -3.6, and it is
            // not started here.
            if (s.direction != mDirection) {
                s.direction = mDirection;
                s.directionOffset = 0.0f;
                float mAccel = -3.6f;
                if (s.directionAnimator == null) {
                    s.directionAnimator = ValueAnimator.ofFloat(0.0f, mAccel);
                    s.directionAnimator.setInterpolator(SpinnerDrawable.INTERPOLATOR);
                    s.directionAnimator.setDuration(200L);
                    s.directionAnimator.addUpdateListener(new SpinnerUpdateListener(s, 2));
                } else {
                    if (s.directionAnimator.isRunning()) {
                        s.directionAnimator.cancel();
                    }
                    s.directionAnimator.setFloatValues(s.directionOffset, mAccel);
                }
            }
            // The icon is drawn after the spinner, so it appears on top of it.
            this.spinner.draw(canvas);
            this.syncIcon.draw(canvas);
        } else if (state == 3) {
            ShapeTransitionDrawable shapeTransitionDrawable = this.progressDrawable;
            if (shapeTransitionDrawable != null) {
                shapeTransitionDrawable.draw(canvas);
            }
        }
    }

    /**
     * Used when the view is inflated from XML; both constructors end in initialize.
     */
    public TaskProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Icon resource stored by showProgress, together with pendingColor, when the call is deferred.
     */
    public int pendingIconRes;
}
