/*
 * readAttributes loads per-side flags, records the padding in effect at that moment, and installs
 * an insets listener that sets padding to that recorded base plus the enabled sides' insets.
 * onAttachedToWindow requests an insets pass so the listener runs once the view is in a window.
 * Since the base is captured only once, repeated inset passes replace the padding rather than
 * adding to it.
 */
package com.melvario.metronome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;

import androidx.core.view.ViewCompat;
import unnamed.StyleableAttrIds;

/**
 * Increases padding amounts to account for system-window-insets
 */
public class SafeArea extends FrameLayout {

    public static final int NONE = 0;

    /**
     * All four sides default to on, which holds whenever no attribute set is given.
     */
    public boolean applyTop = true;
    public boolean applyBottom = true;
    public boolean applyRight = true;
    public boolean applyLeft = true;

    public SafeArea(Context context) throws Exception {
        super(context);
        readAttributes(context, null);
    }

    public SafeArea(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) throws Exception {
        if (attrs != null) {
            // Attribute index 0 is left, 1 top, 2 right and 3 bottom, each defaulting to true. The
            // finally block recycles the array.
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.buttonAttrs);
            try {
                applyTop = ta.getBoolean(1, true);
                applyBottom = ta.getBoolean(3, true);
                applyRight = ta.getBoolean(2, true);
                applyLeft = ta.getBoolean(0, true);
            } finally {
                ta.recycle();
            }
        }

        // Captured before the listener exists, so later inset passes always start from this
        // padding.
        final int baseLeft = getPaddingLeft();
        final int baseTop = getPaddingTop();
        final int baseRight = getPaddingRight();
        final int baseBottom = getPaddingBottom();

        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            Insets safeArea = null;
            // On API 30 and later the navigation bar, display cutout and status bar insets are
            // combined; earlier versions use the stable insets.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
                safeArea = insets.getInsets(
                        WindowInsets.Type.navigationBars()
                                | WindowInsets.Type.displayCutout()
                                | WindowInsets.Type.statusBars());
            } else {
                safeArea = insets.getStableInsets();
            }
            // Each side adds its inset to the original padding only when that side is enabled.
            setPadding(baseLeft + (applyLeft ? safeArea.left : 0),
                    baseTop + (applyTop ? safeArea.top : 0),
                    baseRight + (applyRight ? safeArea.right : 0),
                    baseBottom + (applyBottom ? safeArea.bottom : 0));
            // Returns the insets unchanged, so they are not consumed and still reach the children.
            return insets;
        });
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a fresh insets pass on attach so the padding is applied.
        requestApplyInsets();
    }
}
