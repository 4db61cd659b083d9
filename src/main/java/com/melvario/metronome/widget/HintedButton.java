/*
 * Registers itself as its own long-click listener so long clicks go to
 * TypedDelegate.handleLongClick, while setOnLongClickListener stores a caller's listener in the
 * delegate's target instead of replacing that registration.
 */
package com.melvario.metronome.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.melvario.metronome.R;
import com.google.android.material.button.MaterialButton;

import unnamed.TypedDelegate;

/**
 * A MaterialButton that routes long clicks through a TypedDelegate and can switch to a
 * highlighted background.
 */
public class HintedButton extends MaterialButton implements View.OnLongClickListener {

    public final TypedDelegate longClickDelegate;
    public final Drawable normalBackground;

    public HintedButton(Context context) {
        this(context, null);
    }

    public HintedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        longClickDelegate = new TypedDelegate(21, (byte) 0);
        // Calling super bypasses the override below, so the view's actual listener is this button.
        super.setOnLongClickListener(this);
        // Read after the super constructor has applied the style, so setHighlighted(false)
        // restores the styled background.
        normalBackground = getBackground();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        longClickDelegate.target = l;
    }

    @Override
    public final boolean onLongClick(View v) {
        return longClickDelegate.handleLongClick(this);
    }

    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            setBackgroundResource(R.drawable.btn_bpm_mult_on);
        } else {
            setBackgroundDrawable(normalBackground);
        }
    }
}
