/*
 * A horizontal bar of up to three buttons that stacks them vertically when they no longer fit side
 * by side. The constructor inflates the three buttons, starts in the row layout, then fills each
 * button from its styled text and id attributes. After every layout pass, onLayout compares each
 * visible button's measured width with an equal share of the bar's width. It then switches between
 * arrangeHorizontal and arrangeVertical, using the vertical flag so a switch happens only when the
 * arrangement actually changes.
 */
package com.gartetec.core;

import resources.ButtonBarIds;
import resources.ButtonBarLayout;
import resources.ButtonBarStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MaterialStyleButtonBar extends LinearLayout {

    /**
     * True while the buttons are stacked; onLayout compares it with the width check so an
     * arrangement is reapplied only when it has to change.
     */
    private boolean vertical;

    private final Button firstButton;
    private final Button secondButton;
    private final Button thirdButton;

    /**
     * The button lookups must come before arrangeHorizontal, which reads the three fields to set
     * gravity and reorder children.
     */
    public MaterialStyleButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ButtonBarLayout.LAYOUT, this, true);

        firstButton = findViewById(ButtonBarIds.FIRST);
        secondButton = findViewById(ButtonBarIds.SECOND);
        thirdButton = findViewById(ButtonBarIds.THIRD);

        arrangeHorizontal();

        TypedArray arr = context.obtainStyledAttributes(attrs, ButtonBarStyleable.ATTRIBUTES);
        // A missing id attribute yields -1, which setupButton treats as keeping the inflated id.
        setupButton(firstButton, arr.getString(ButtonBarStyleable.FIRST_TEXT), arr.getResourceId(ButtonBarStyleable.FIRST_ID, -1));
        setupButton(secondButton, arr.getString(ButtonBarStyleable.SECOND_TEXT), arr.getResourceId(ButtonBarStyleable.SECOND_ID, -1));
        setupButton(thirdButton, arr.getString(ButtonBarStyleable.THIRD_TEXT), arr.getResourceId(ButtonBarStyleable.THIRD_ID, -1));
        arr.recycle();
    }

    /**
     * Equal share of the measured width per visible button, e.g. 300 px with two visible buttons
     * gives 150 px; it needs a completed measure pass.
     */
    private int computeButtonWidth() {
        return getMeasuredWidth() / visibleButtonCount();
    }

    /**
     * True when any visible button measures wider than its equal share, meaning the row cannot
     * hold them side by side.
     */
    private boolean anyButtonTooWide() {
        int buttonWidth = computeButtonWidth();

        if (firstButton.getVisibility() == View.VISIBLE && firstButton.getMeasuredWidth() > buttonWidth) {
            return true;
        }
        if (secondButton.getVisibility() == View.VISIBLE && secondButton.getMeasuredWidth() > buttonWidth) {
            return true;
        }
        //noinspection RedundantIfStatement
        if (thirdButton.getVisibility() == View.VISIBLE && thirdButton.getMeasuredWidth() > buttonWidth) {
            return true;
        }
        return false;
    }

    /**
     * Null buttons and buttons that are not VISIBLE are left out of the count.
     */
    private int visibleButtonCount() {
        int ret = 0;
        if (firstButton != null && firstButton.getVisibility() == View.VISIBLE) {
            ++ret;
        }
        if (secondButton != null && secondButton.getVisibility() == View.VISIBLE) {
            ++ret;
        }
        if (thirdButton != null && thirdButton.getVisibility() == View.VISIBLE) {
            ++ret;
        }
        return ret;
    }

    /**
     * A null text leaves the button as inflated; otherwise the text is set, the id is replaced
     * unless the -1 absent marker was passed, and the button is made visible.
     */
    private void setupButton(Button button, String text, int id) {
        if (text == null) {
            return;
        }

        button.setText(text);
        if (id != -1) {
            button.setId(id);
        }
        button.setVisibility(VISIBLE);
    }

    /**
     * The cast holds for children of this LinearLayout; null views are skipped.
     */
    private void setGravityOf(int gravity, View view) {
        if (view != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.gravity = gravity;
            view.setLayoutParams(params);
        }
    }

    /**
     * Right-aligned row with each button centred in its slot; the first button is moved to index 2
     * so it ends up rightmost.
     */
    private void arrangeHorizontal() {
        vertical = false;
        setGravity(Gravity.END);
        setOrientation(HORIZONTAL);
        int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        setGravityOf(gravity, firstButton);
        setGravityOf(gravity, secondButton);
        setGravityOf(gravity, thirdButton);

        View third = getChildAt(2);
        if (third != firstButton) {
            removeView(firstButton);
            addView(firstButton, 2);
        }
    }

    /**
     * Stacks the buttons with the first one moved to index 0 so it sits on top, each aligned to
     * the end edge.
     */
    private void arrangeVertical() {
        vertical = true;
        View first = getChildAt(0);
        if (first != firstButton) {
            removeView(firstButton);
            addView(firstButton, 0);
        }
        setGravity(Gravity.NO_GRAVITY);
        setOrientation(VERTICAL);
        setGravityOf(Gravity.END, firstButton);
        setGravityOf(Gravity.END, secondButton);
        setGravityOf(Gravity.END, thirdButton);
    }

    /**
     * Rechecks the fit against this pass's measurements. For example, a 300 px bar with three
     * visible buttons allows 100 px each, so a 120 px button switches the bar to vertical, and it
     * returns to a row once all buttons fit again.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        boolean anyButtonTooWide = anyButtonTooWide();
        if (anyButtonTooWide && !vertical) {
            arrangeVertical();
        } else if (!anyButtonTooWide && vertical) {
            arrangeHorizontal();
        }
    }
}
