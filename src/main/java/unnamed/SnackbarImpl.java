/*
 * Builds and configures a snackbar on top of dm: make walks up from a view to find a parent,
 * inflates a content layout chosen by the theme, sets the message and stores the duration in k.
 * setAction shows or hides the action button and records hasAction. refreshTimeout reads
 * hasAction, together with the accessibility service fetched in the constructor, to pick an
 * effective timeout. It then updates the ag3.W() instance's records for this snackbar's callback t
 * under that instance's lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melvario.metronome.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarImpl extends dm {
    public static final int[] SNACKBAR_STYLE_ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    public boolean hasAction;

    public SnackbarImpl(Context context, ViewGroup viewGroup, SnackbarContentLayout snackbarContentLayout, SnackbarContentLayout snackbarContentLayout2) {
        super(context, viewGroup, snackbarContentLayout, snackbarContentLayout2);
        this.accessibilityManager = (AccessibilityManager)viewGroup.getContext().getSystemService("accessibility");
    }

    public static SnackbarImpl make(View view, CharSequence charSequence, int i) {
        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout as a fallback.
        ViewGroup viewGroup = null;
        while (true) {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                viewGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }
        if (viewGroup != null) {
            Context context = viewGroup.getContext();
            LayoutInflater from = LayoutInflater.from(context);
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(SNACKBAR_STYLE_ATTRS);
            int resourceId = obtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
            obtainStyledAttributes.recycle();
            // If the theme leaves either snackbar style attribute unset, the older design layout
            // is inflated; only when both are set is the material layout used.
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) from.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            SnackbarImpl snackbar = new SnackbarImpl(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(charSequence);
            // k keeps the caller's duration; refreshTimeout reads it and treats -2 specially.
            snackbar.k = i;
            return snackbar;
        }
        // With no CoordinatorLayout or FrameLayout ancestor, n.f is called with a message and null
        // is returned.
        n.f("No suitable parent found from the given view. Please provide a valid view.");
        return null;
    }

    public final void setAction(CharSequence charSequence, View.OnClickListener onClickListener) {
        Button actionView = ((SnackbarContentLayout) this.i.getChildAt(0)).getActionView();
        // Empty or null text hides the button (GONE) and drops its listener; otherwise the button
        // is shown (VISIBLE) with the text and a click handler wrapping the listener.
        if (TextUtils.isEmpty(charSequence)) {
            actionView.setVisibility(8);
            actionView.setOnClickListener(null);
            this.hasAction = false;
            return;
        }
        this.hasAction = true;
        actionView.setVisibility(0);
        actionView.setText(charSequence);
        actionView.setOnClickListener(new ClickHandler3(18, this, onClickListener));
    }

    public final void refreshTimeout() {
        int i;
        ag3 snackbarQueue = ag3.W();
        int i3 = this.k;
        AccessibilityManager accessibilityManager2 = this.accessibilityManager;
        // -2 passes through unchanged. On API 29+ the platform recommends a timeout from k,
        // flagging icons and text, plus controls when an action exists. Earlier, an action with
        // touch exploration on turns the timeout into -2; otherwise k is used.
        if (i3 == -2) {
            i = -2;
        } else if (Build.VERSION.SDK_INT >= 29) {
            i = accessibilityManager2.getRecommendedTimeoutMillis(i3, (this.hasAction ? 4 : 0) | 2 | 1);
        } else {
            if (this.hasAction && accessibilityManager2.isTouchExplorationEnabled()) {
                i = -2;
            } else {
                i = i3;
            }
        }
        am callback = this.t;
        // Everything below runs while holding snackbarQueue.b as a lock.
        synchronized (snackbarQueue.b) {
            // When a0 accepts this callback, record d takes the new timeout, its pending handler
            // messages are removed, and k0 is called on it.
            if (snackbarQueue.a0(callback)) {
                yk3 currentRecord = (yk3) snackbarQueue.d;
                currentRecord.b = i;
                ((Handler) snackbarQueue.c).removeCallbacksAndMessages(currentRecord);
                snackbarQueue.k0((yk3) snackbarQueue.d);
                return;
            }
            yk3 nextRecord = (yk3) snackbarQueue.e;
            // Otherwise e is reused if it already refers to this callback, or replaced with a new
            // record for it.
            if (nextRecord != null && nextRecord.a.get() == callback) {
                ((yk3) snackbarQueue.e).b = i;
            } else {
                snackbarQueue.e = new yk3(i, callback);
            }
            yk3 shownRecord = (yk3) snackbarQueue.d;
            // If d holds a record and O(d, 4) returns true, nothing more happens; otherwise d is
            // cleared and o0 is called.
            if (shownRecord != null && snackbarQueue.O(shownRecord, 4)) {
                return;
            }
            snackbarQueue.d = null;
            snackbarQueue.o0();
        }
    }
}
