/*
 * A MaterialButton for tap tempo that switches its text and compound drawables between an active
 * colour and an inactive colour. Long-click listeners assigned from outside are stored in a
 * TypedDelegate that was registered once in the constructor. When the label has a first word and a
 * hyphenated form of it, each size change refits that word to the available width and appends the
 * rest of the label.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.melvario.metronome.R;

import unnamed.TapClickListener;
import unnamed.TapTempoListener;
import unnamed.TouchListener;
import unnamed.TypedDelegate;
import unnamed.HyphenatedTextLayout;
import com.google.android.material.button.MaterialButton;

public class TapTempoView extends MaterialButton
{
    /**
     * A space at index 0 or no space at all (-1) both fail the firstSpace check.
     */
    public static final int NO_INDEX = 0;

    public final TypedDelegate longClickHelper = new TypedDelegate(21, (byte) 0);

    public TapTempoListener listener;

    public final int activeColour;
    public final int inactiveColour;

    public final String labelRest;
    // may be null
    public final HyphenatedTextLayout firstWordLayout;

    public TapTempoView(Context context) {
        this(context, null);
    }

    public TapTempoView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.buttonStyle);
        // Calls super so the override below, which only stores a target, is bypassed for this
        // registration.
        super.setOnLongClickListener(longClickHelper::handleLongClick);
        activeColour = getResources().getColor(R.color.label_active);
        inactiveColour = getResources().getColor(R.color.label);
        setControlColour(inactiveColour);
        setOnClickListener(new TapClickListener());
        setOnTouchListener(new TouchListener(this, 1));

        String hyphenatedFirstWord = getContext().getResources().getString(R.string.tap_tempo_first_word_hyphenated);
        String label = getContext().getResources().getString(R.string.tap_tempo_label);
        int firstSpace = label.indexOf(' ');
        // Example: the label "Tap tempo" gives firstSpace 3, the first word "Tap" and labelRest "
        // tempo" with its leading space kept.
        if (firstSpace <= NO_INDEX || hyphenatedFirstWord.length() == 0)
        {
            firstWordLayout = null;
            labelRest = null;
        }
        else
        {
            firstWordLayout = new HyphenatedTextLayout(getPaint(), label.substring(0, firstSpace), hyphenatedFirstWord);
            labelRest = label.substring(firstSpace);
        }
    }

    private void setControlColour(int color) {
        setTextColor(color);
        for (Drawable drawable : this.getCompoundDrawables()) {
            if (drawable != null) {
                // SRC_ATOP recolours the drawable's own pixels and keeps its shape; alpha is set
                // on its own from the colour's alpha channel.
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                drawable.setAlpha(Color.alpha(color));
            }
        }
    }

    public final void setActiveState(boolean active) {
        if(active) {
            this.setControlColour(activeColour);
        } else {
            this.setControlColour(inactiveColour);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (firstWordLayout == null)
        {
            // no hyphenated first word - nothing to do
            return;
        }

        // Total padding includes the compound drawable space; 4 more pixels are held back.
        // Example: width 200 with 24 on each side gives 148.
        int availableLength = getWidth() - this.getTotalPaddingLeft() - this.getTotalPaddingRight() - 4;
        String sl = this.firstWordLayout.fitToWidth(availableLength);
        StringBuilder s = new StringBuilder(sl);
        s.append(labelRest);
        this.setText(s.toString());
    }

    public void setListener(TapTempoListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        // The target is swapped inside the delegate that is already registered, so the delegate
        // stays the view's actual listener.
        longClickHelper.target = onLongClickListener;
    }
}
