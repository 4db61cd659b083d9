/*
 * Re-fits a text view's wrapped text to the current width on each global layout pass, then runs a
 * follow-up action tied to the holder's view once that view has a size. Nothing happens once the
 * text view is dismissed. The new layouts are written into the text view's fields, and the
 * follow-up goes through a DeferredRunnable that runs at once or from a one-shot layout listener.
 */
package unnamed;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TextLayoutView textView;
    public final MultiTypeHolder holder;
    public final ViewGroup parent;
    public final Context context;
    public final boolean animate;

    public LayoutListener(TextLayoutView textLayoutView, MultiTypeHolder multiTypeHolder, ViewGroup viewGroup, Context context, boolean animate) {
        this.textView = textLayoutView;
        this.holder = multiTypeHolder;
        this.parent = viewGroup;
        this.context = context;
        this.animate = animate;
    }

    @Override
    public final void onGlobalLayout() {
        TextLayoutView textView = this.textView;
        if (!textView.dismissed) {
            // Available width is the smaller of the view width and maxWidth, less padding on both
            // sides: a 600 px view with maxWidth 400 and padding 16 gives 368. At zero or below,
            // the previous layouts are kept.
            int width = Math.min(textView.getWidth(), textView.maxWidth) - (textView.horizontalPadding * 2);
            if (width > 0) {
                textView.primaryLayout = new StaticLayout(textView.primaryText, textView.primaryPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                if (textView.secondaryText != null) {
                    textView.secondaryLayout = new StaticLayout(textView.secondaryText, textView.secondaryPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                } else {
                    // Clearing it keeps an old secondary layout from outliving its text.
                    textView.secondaryLayout = null;
                }
            }
            // The follow-up is scheduled even when the width check skipped the rebuild.
            SwitchRunnable action = new SwitchRunnable(this, 19);
            DeferredRunnable deferred = new DeferredRunnable(17, this.holder, action, false);
            View view = (View) this.holder.holder;
            WeakHashMap weakHashMap = ViewSupport.tagMap;
            // Run now if the view already has a size, otherwise wait for its next layout pass.
            if (!view.isLaidOut() || view.getWidth() <= 0 || view.getHeight() <= 0) {
                ViewTreeObserver treeObs = view.getViewTreeObserver();
                treeObs.addOnGlobalLayoutListener(new OneShotLayoutListener(treeObs, view, deferred));
                return;
            }
            deferred.run();
        }
    }
}
