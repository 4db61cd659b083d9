/*
 * Intercepts long-click registration the same way: the view itself is the real listener, and a
 * caller's listener becomes the delegate's target.
 */
package com.melvario.metronome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.melvario.metronome.R;

import androidx.appcompat.widget.AppCompatImageButton;
import unnamed.TypedDelegate;

/**
 * Image button that routes long clicks through a TypedDelegate, as HintedButton does.
 */
public class HintedImageView extends AppCompatImageButton implements View.OnLongClickListener {

    public final TypedDelegate hintHelper;

    public HintedImageView(Context context) {
        this(context, null);
    }

    public HintedImageView(Context context, AttributeSet attrs) {
        // Passes imageButtonStyle as the default style attribute so it is styled like other image
        // buttons.
        super(context, attrs, R.attr.imageButtonStyle);
        hintHelper = new TypedDelegate(21, (byte) 0);
        super.setOnLongClickListener(this);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Replaces only the delegate's target; the listener set in the constructor stays in place.
        hintHelper.target = l;
    }

    @Override
    public final boolean onLongClick(View v) {
        return hintHelper.handleLongClick(this);
    }
}
