/*
 * Touch listener that lets a drag starting on the view hand the gesture over to a popup's list.
 * While not forwarding and the view is enabled, a press records one pointer and posts two delayed
 * runnables; moving that pointer past the view's bounds plus touch slop cancels them and asks
 * onForwardingStarted whether to start, and if it returns true the view gets a synthetic cancel.
 * While forwarding, each event is remapped into the list's coordinates and passed to
 * handleForwardedEvent until the list declines it or the gesture ends, when dismissPopup closes
 * the session. Detaching from the window resets forwarding and the pointer id.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ForwardingTouchListener
implements View.OnTouchListener,
View.OnAttachStateChangeListener {
    public final View view;
    public ForwardingRunnable pendingTap;
    public ForwardingRunnable pendingLongPress;
    public boolean forwarding;
    /**
     * Id of the pointer that went down, or -1 after detach; only this pointer is checked on MOVE
     * and its id is passed along with forwarded events.
     */
    public int activePointerId;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    /**
     * Reused scratch array for getLocationOnScreen, so remapping an event allocates no array.
     */
    public final int[] locationBuffer;

    public abstract PopupHandle getPopup();

    public abstract boolean onForwardingStarted();

    /**
     * Always returns true here, so in onTouch an event the list does not keep ends forwarding
     * unless a subclass overrides this.
     */
    public boolean dismissPopup() {
        PopupHandle p = this.getPopup();
        if (p != null && p.isShowing()) {
            p.dismiss();
        }
        return true;
    }

    public ForwardingTouchListener(View v) {
        this.locationBuffer = new int[2];
        this.view = v;
        v.setLongClickable(true);
        v.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
        this.touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // Midway between the tap and long-press timeouts, e.g. 100 ms and 400 ms give 250 ms; it
        // delays pendingTap, while pendingLongPress is posted after tapTimeout.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        this.forwarding = false;
        this.activePointerId = -1;
        if (this.pendingLongPress != null) {
            this.view.removeCallbacks((Runnable)this.pendingLongPress);
        }
    }

    public final void cancelPendingCallbacks() {
        if (this.pendingTap != null) {
            this.view.removeCallbacks((Runnable)this.pendingTap);
        }
        if (this.pendingLongPress != null) {
            this.view.removeCallbacks((Runnable)this.pendingLongPress);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean nowForwarding;
        boolean wasForwarding = this.forwarding;
        if (this.forwarding) {
            boolean handledByPopup = false;
            PopupHandle popup = this.getPopup();
            if (popup != null && popup.isShowing()) {
                DropDownList src = popup.getListView();
                if (src != null && src.isShown()) {
                    // A copy without history is shifted from this view's coordinates to screen and
                    // then to the list's, e.g. view at (100,200), list at (80,300), point (10,5)
                    // becomes (110,205) then (30,-95); the copy is recycled afterwards.
                    MotionEvent dst = MotionEvent.obtainNoHistory((MotionEvent)event);
                    int[] xy = this.locationBuffer;
                    this.view.getLocationOnScreen(xy);
                    dst.offsetLocation((float)xy[0], (float)xy[1]);
                    src.getLocationOnScreen(xy);
                    dst.offsetLocation((float)(-xy[0]), (float)(-xy[1]));
                    boolean handled = src.handleForwardedEvent(dst, this.activePointerId);
                    dst.recycle();
                    int action = event.getActionMasked();
                    // Actions 1 and 3 are UP and CANCEL, so the list may still handle the final
                    // event while forwarding stops on it.
                    boolean keepForwarding = action != 1 && action != 3;
                    handledByPopup = handled && keepForwarding;
                }
            }
            nowForwarding = handledByPopup || !this.dismissPopup();
        } else {
            boolean preempted = false;
            View src = this.view;
            if (src.isEnabled()) {
                int action = event.getActionMasked();
                if (action != 0) {
                    if (action != 1) {
                        if (action != 2) {
                            if (action == 3) {
                                this.cancelPendingCallbacks();
                            }
                        } else {
                            int initialIndex = event.findPointerIndex(this.activePointerId);
                            if (initialIndex >= 0) {
                                float localX = event.getX(initialIndex);
                                float localY = event.getY(initialIndex);
                                // Inside means x in [-slop, width+slop) and y likewise; e.g. width
                                // 200 and slop 8 allow x from -8 up to just under 208.
                                if (!(localX >= -this.touchSlop) || !(localY >= -this.touchSlop) || !(localX < (float)(src.getRight() - src.getLeft()) + this.touchSlop) || !(localY < (float)(src.getBottom() - src.getTop()) + this.touchSlop)) {
                                    this.cancelPendingCallbacks();
                                    // Keeps ancestors from intercepting the rest of the gesture
                                    // once the drag has left the view.
                                    src.getParent().requestDisallowInterceptTouchEvent(true);
                                    preempted = this.onForwardingStarted();
                                }
                            }
                        }
                    } else {
                        this.cancelPendingCallbacks();
                    }
                } else {
                    // On DOWN (action 0) only the first pointer's id is kept; both runnables are
                    // created once and reposted on each press.
                    this.activePointerId = event.getPointerId(0);
                    if (this.pendingLongPress == null) {
                        this.pendingLongPress = new ForwardingRunnable(this, 0);
                    }
                    src.postDelayed((Runnable)this.pendingLongPress, (long)this.tapTimeout);
                    if (this.pendingTap == null) {
                        this.pendingTap = new ForwardingRunnable(this, 1);
                    }
                    src.postDelayed((Runnable)this.pendingTap, (long)this.longPressTimeout);
                }
            }
            nowForwarding = preempted;
            if (preempted) {
                // Cancel the gesture on the source view once forwarding takes over.
                long now = SystemClock.uptimeMillis();
                MotionEvent event2 = MotionEvent.obtain((long)now, (long)now, (int)3, (float)0.0f, (float)0.0f, (int)0);
                src.onTouchEvent(event2);
                event2.recycle();
            }
        }
        this.forwarding = nowForwarding;
        // Also true on the event that ends forwarding, so that event is consumed instead of
        // reaching the view.
        return nowForwarding || wasForwarding;
    }
}
