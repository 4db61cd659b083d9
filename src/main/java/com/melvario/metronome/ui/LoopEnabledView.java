/*
 * Image view that shows whether looping is on by swapping between the repeat and repeat-off icons;
 * setChecked hands the flag to an IconToggleController built with this view and both icon
 * resources.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.melvario.metronome.R;
import com.melvario.metronome.widget.HintedImageView;

import unnamed.IconToggleController;

public class LoopEnabledView extends HintedImageView {

    public final IconToggleController iconToggler;

    public LoopEnabledView(Context context) {
        this(context, null);
    }

    public LoopEnabledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.iconToggler = new IconToggleController(
                /*widget=*/ this,
                /*imageView=*/ this,
                /*idIcon=*/ R.drawable.ic_repeat,
                /*idIconOff*/ R.drawable.ic_repeat_off);
    }

    public void setChecked(boolean enabled) {
        iconToggler.setChecked(enabled);
    }
}
