/*
 * Extends LinearLayout with its own divider drawing. Divider settings come from platform or
 * app-namespaced attributes, room for each divider is reserved by overwriting child margins during
 * measuring, and onDraw paints the drawable into those margins. shouldDrawDivider is the one rule
 * that measuring and drawing both use, so the two agree on where dividers go. Divider thickness is
 * the drawable's intrinsic size and is recomputed whenever the drawable changes.
 */
package com.gartetec.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.melvario.metronome.R;

public class IcsLinearLayout extends LinearLayout {

    /**
     * Read by position in the constructor: indices 0 to 2 are the platform attributes and 3 to 5
     * their app-namespaced counterparts, which win when set.
     */
    private static final int[] dividerAttrs = new int[] {
        android.R.attr.divider,
        android.R.attr.showDividers,
        android.R.attr.dividerPadding,
        R.attr.as_divider,
        R.attr.as_showDividers,
        R.attr.as_dividerPadding,
    };
    private int dividerPadding;
    private int dividerWidth;
    private int dividerHeight;
    private int showDividers;
    private Drawable dividerDrawable;

    /*package*/ void drawHorizontalDivider(Canvas canvas, int top) {
        // Spans the inner width, inset by dividerPadding on each side: with width 300, side
        // padding 10 and dividerPadding 5, the line runs from x 15 to 285 and is dividerHeight
        // tall below top.
        dividerDrawable.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        dividerDrawable.draw(canvas);
    }

    /*package*/ void drawVerticalDivider(Canvas canvas, int left) {
        dividerDrawable.setBounds(left, getPaddingTop() + dividerPadding,
                left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
        dividerDrawable.draw(canvas);
    }

    /**
     * Index 0 and an index equal to the child count stand for the start and end positions. Any
     * other index gets a middle divider only if some earlier child is not GONE, so nothing
     * precedes the first visible child. For example, with the middle flag set, A GONE and B
     * visible, index 1 finds only A and returns false.
     */
    protected boolean shouldDrawDivider(int index) {
        if(index==0) {
            return (showDividers & LinearLayout.SHOW_DIVIDER_BEGINNING)!=0;
        } else if(index==getChildCount()) {
            return (showDividers & LinearLayout.SHOW_DIVIDER_END)!=0;
        } else if((showDividers&LinearLayout.SHOW_DIVIDER_MIDDLE)!=0) {
            for(int i=index-1; i>=0; i--) {
                if(getChildAt(i).getVisibility() != GONE) {
                    return true;
                }
            }
        }
        return false;
    }

    /*package*/ void drawVerticalDividers(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // GONE children take no space, so they get no divider even where shouldDrawDivider
            // would allow one.
            if (child != null && child.getVisibility() != GONE) {
                if (shouldDrawDivider(i)) {
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // The divider fills the left margin that measureChildWithMargins set to the
                    // divider width: a child at x 52 with leftMargin 2 gets its divider from 50 to
                    // 52.
                    final int position = child.getLeft() - lp.leftMargin;
                    drawVerticalDivider(canvas, position);
                }
            }
        }
        if (shouldDrawDivider(count)) {
            // With no children this is null, and the end divider sits flush against the right
            // padding; otherwise it starts at the last child's right edge, inside its reserved
            // right margin.
            View child = getChildAt(count - 1);
            int position;
            if (child == null) {
                position = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                position = child.getRight();
            }
            drawVerticalDivider(canvas, position);
        }
    }

    /*package*/ void drawHorizontalDividers(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                if (shouldDrawDivider(i)) {
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    final int position = child.getTop() - lp.topMargin;
                    drawHorizontalDivider(canvas, position);
                }
            }
        }
        if (shouldDrawDivider(count)) {
            View child = getChildAt(count - 1);
            int position;
            if (child == null) {
                position = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                position = child.getBottom();
            }
            drawHorizontalDivider(canvas, position);
        }
    }

    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An app-namespaced value replaces the platform one only when it differs from the default,
        // so an as_dividerPadding of 0 cannot override a nonzero android:dividerPadding.
        TypedArray a = context.obtainStyledAttributes(attrs, dividerAttrs);
        Drawable divider = a.getDrawable(0);
        Drawable asDivider = a.getDrawable(3);
        if (asDivider != null) {
            setDividerDrawable(asDivider);
        } else {
            setDividerDrawable(divider);
        }

        int showDividers = a.getInt(1, SHOW_DIVIDER_NONE);
        int asShowDividers = a.getInt(4, SHOW_DIVIDER_NONE);
        if (asShowDividers != SHOW_DIVIDER_NONE) {
            showDividers = asShowDividers;
        }
        this.showDividers = showDividers;

        int dividerPadding = a.getDimensionPixelSize(2, 0);
        int asDividerPadding = a.getDimensionPixelSize(5, 0);
        if(asDividerPadding != 0) {
            dividerPadding = asDividerPadding;
        }
        this.dividerPadding = dividerPadding;
        a.recycle();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int index = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams params = (LayoutParams) child.getLayoutParams();
        // Overwrites the child's own margin with the divider thickness so LinearLayout leaves room
        // for it; only the last child gets the end margin.
        if (shouldDrawDivider(index)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }
        final int count = getChildCount();
        if (index == count - 1 && shouldDrawDivider(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = dividerWidth;
            }
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dividers are drawn before the children. A vertical layout stacks its children, so its
        // dividers are horizontal lines.
        if (dividerDrawable != null) {
            if (getOrientation() == VERTICAL) {
                drawHorizontalDividers(canvas);
            } else {
                drawVerticalDividers(canvas);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setDividerDrawable(Drawable drawable) {
        if (drawable == dividerDrawable) {
            return;
        }
        dividerDrawable = drawable;
        // setWillNotDraw(true) for a null drawable lets the view skip onDraw. The layout is redone
        // because the reserved margins depend on the thickness.
        if (drawable != null) {
            dividerWidth = drawable.getIntrinsicWidth();
            dividerHeight = drawable.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        setWillNotDraw(drawable == null);
        requestLayout();
    }

    @Override
    public void setDividerPadding(int padding) {
        dividerPadding = padding;
    }

    @Override
    public int getDividerPadding() {
        return dividerPadding;
    }

    @Override
    public int getDividerWidth() {
        return dividerWidth;
    }

    @Override
    public void setShowDividers(int showDividers) {
        // Layout and redraw are requested only on a real change, since both margins and divider
        // positions depend on these flags.
        if (showDividers != this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers = showDividers;
    }

    @Override
    public int getShowDividers() {
        return showDividers;
    }
}
