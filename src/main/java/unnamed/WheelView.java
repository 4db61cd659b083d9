/*
 * A horizontal selector whose state is currentItem plus a pixel offset from that item. Each item
 * is drawn at the centre, plus its index distance times itemWidth, minus offset. Drags and fling
 * frames go through scrollBy, which moves currentItem whenever offset passes half an item and pins
 * the wheel at both ends. On release, a fast enough motion starts a Scroller fling that flingStep
 * steps once per frame; otherwise snapToNearest animates offset back to zero. The scrolling flag
 * pairs each notifyStarted with at most one notifyFinished.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * Horizontal number wheel. Items come from a WheelAdapter and sit side by side, the current one
 * in the middle, the others fading towards the edges. Dragging and flinging turn the wheel; when
 * it comes to rest it snaps to the nearest item and tells the scrolling listeners.
 */
public class WheelView extends View {
    /**
     * Holds WheelScrollListener objects. The notify methods iterate a copy, so a listener may add
     * or remove listeners during its callback.
     */
    public final LinkedList scrollingListeners = new LinkedList();

    public WheelAdapter viewAdapter;
    /**
     * Index drawn at the centre. setViewAdapter, setCurrentItem and scrollBy keep it within 0 to
     * count - 1.
     */
    public int currentItem;
    // Pixels the wheel is turned past the current item (positive: towards the next items).
    public float offset;
    /**
     * 56 dp in pixels; at density 2, each item is 112 px wide.
     */
    public final float itemWidth;
    public final Paint textPaint;
    public final Scroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    public VelocityTracker velocityTracker;
    /**
     * During a drag, the previous finger x. During a fling, the Scroller's previous x, which
     * starts at 0.
     */
    public float lastX;
    /**
     * True from notifyStarted until notifyFinished.
     */
    public boolean scrolling;
    /**
     * The running snap animation, or null.
     */
    public ValueAnimator snapAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemWidth = 56 * density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        scroller = new Scroller(context);
        setClickable(true);
    }

    public void setViewAdapter(WheelAdapter adapter) {
        this.viewAdapter = adapter;
        // Clamps an item the new adapter no longer has. Item 7 with 5 items becomes 4, and an
        // empty adapter gives 0; offset is left as it is.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range indexes are clamped; for example, -3 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        if (animated && index != currentItem) {
            // Turn from the current position to the new item, then settle there.
            float distance = (index - currentItem) * itemWidth - offset;
            // From item 2 with offset 10 to item 4, at 112 px per item, distance is 2*112 - 10 =
            // 214. scrollBy steps currentItem up to 4 on the way.
            startSnap(offset, offset + distance);
            return;
        }
        // An immediate jump cancels any running snap first, so the animation cannot move the wheel
        // afterwards.
        cancelSnap();
        currentItem = index;
        offset = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Height fits one text line plus padding. Width asks for five items (560 px at density 2)
        // plus horizontal padding. resolveSize lets the parent's spec override both.
        int height = (int) Math.ceil(metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom() * 2;
        int width = (int) (itemWidth * 5) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down.
        // This puts the middle of the glyphs on the middle of the view.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        // Items needed on each side to cover half the width, plus one sliding in. With width 560
        // and itemWidth 112: ceil(2.5) + 1 = 4.
        int visible = (int) Math.ceil(getWidth() / itemWidth / 2) + 1;
        int baseAlpha = Color.alpha(textPaint.getColor());
        for (int i = -visible; i <= visible; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float x = centerX + i * itemWidth - offset;
            // Alpha falls linearly with distance from the centre. An item 140 px off-centre in a
            // 560 px view gets 0.5, so half the base alpha; at the edge and beyond it gets 0.
            float distance = Math.abs(x - centerX) / (getWidth() / 2f);
            int alpha = (int) (baseAlpha * Math.max(0f, 1f - distance));
            Paint paint = textPaint;
            int color = paint.getColor();
            paint.setAlpha(alpha);
            canvas.drawText(viewAdapter.getItemText(index).toString(), x, baseline, paint);
            // Restoring the colour keeps the paint's alpha intact, so the next onDraw reads the
            // full base alpha again.
            paint.setColor(color);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets other views handle touches on a disabled or empty wheel.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelSnap();
                scroller.forceFinished(true);
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which turns the wheel towards later items.
                float dx = lastX - event.getX();
                lastX = event.getX();
                if (!scrolling && dx != 0) {
                    notifyStarted();
                }
                scrollBy(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000,
                        ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity());
                // Negated to match offset: a leftward fling has negative x velocity and turns
                // towards later items.
                float velocity = -velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only a drag that actually moved can fling or snap. A touch that never moved
                // counts as a click on up, and a cancel without movement does nothing.
                if (scrolling && Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    // The fling starts at 0 with unbounded x limits. flingStep feeds the changes
                    // in position to scrollBy, which does the clamping at the ends.
                    scroller.fling(0, 0, (int) velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    lastX = 0;
                    postOnAnimation(flingStep);
                } else if (scrolling) {
                    snapToNearest();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
        }
        return true;
    }

    /**
     * Runs once per animation frame: it applies the Scroller's movement since the last frame and
     * reposts itself. When the fling ends, or scrollBy force-finished it at an end, the wheel
     * snaps to the nearest item.
     */
    public final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                scrollBy(x - lastX);
                lastX = x;
                postOnAnimation(this);
            } else {
                snapToNearest();
            }
        }
    };

    // Turns the wheel by dx pixels, moving currentItem whenever a whole item has passed.
    public final void scrollBy(float dx) {
        int count = getItemsCount();
        offset += dx;
        // Crossing half an item moves to the neighbour. At width 112, offset 70 becomes the next
        // item with offset -42. The loops handle several items in one large step.
        while (offset > itemWidth / 2 && currentItem < count - 1) {
            offset -= itemWidth;
            currentItem++;
        }
        while (offset < -itemWidth / 2 && currentItem > 0) {
            offset += itemWidth;
            currentItem--;
        }
        // The ends do not turn further.
        if (currentItem == 0 && offset < 0 || currentItem == count - 1 && offset > 0) {
            // Zeroing offset pins the wheel on the end item. Force-finishing the Scroller makes a
            // running fling snap on its next frame.
            offset = 0;
            scroller.forceFinished(true);
        }
        invalidate();
    }

    public final void snapToNearest() {
        // If the wheel is already aligned, listeners get only the finished call, with no
        // animation.
        if (offset == 0) {
            notifyFinished();
            return;
        }
        // scrollBy keeps offset within half an item, so animating it to 0 lands on currentItem.
        startSnap(offset, 0);
    }

    public final void startSnap(float from, final float to) {
        // Cancelling first means two animators never feed scrollBy at once.
        cancelSnap();
        // A snap started by setCurrentItem opens its own scroll episode. After a drag, scrolling
        // is already true, so listeners are not told twice.
        if (!scrolling) {
            notifyStarted();
        }
        // The last value sits in a one-element array that the listener can update. Each frame
        // applies only the difference, which lets scrollBy move currentItem on the way.
        final float[] last = {from};
        snapAnimator = ValueAnimator.ofFloat(from, to);
        snapAnimator.setDuration(200L);
        snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                scrollBy(value - last[0]);
                last[0] = value;
                // On the final frame, offset is forced to 0 to drop rounding leftovers before
                // listeners hear that the wheel has settled.
                if (animation.getAnimatedFraction() >= 1f) {
                    offset = 0;
                    snapAnimator = null;
                    invalidate();
                    notifyFinished();
                }
            }
        });
        snapAnimator.start();
    }

    public final void cancelSnap() {
        if (snapAnimator != null) {
            ValueAnimator animator = snapAnimator;
            // Cleared before cancel so the field never refers to a cancelled animator.
            snapAnimator = null;
            animator.cancel();
        }
    }

    public final void notifyStarted() {
        // Set before the listeners run, so a nested start from a callback sees the episode already
        // open.
        scrolling = true;
        for (Object listener : new LinkedList(scrollingListeners)) {
            ((WheelScrollListener) listener).onScrollingStarted(this);
        }
    }

    public final void notifyFinished() {
        // Without an open episode nothing is sent, so a finished call only ever follows a started
        // one.
        if (!scrolling) {
            return;
        }
        scrolling = false;
        for (Object listener : new LinkedList(scrollingListeners)) {
            ((WheelScrollListener) listener).onScrollingFinished(this);
        }
    }
}
