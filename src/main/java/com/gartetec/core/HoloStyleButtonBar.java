/*
 * Builds a vertical bar that draws one divider above its first visible child, inflates a fixed
 * button layout into itself, then fills in up to three of those buttons from the view's XML
 * attributes. A button is labelled, given a new id and made visible only when its text attribute
 * is present.
 */
package com.gartetec.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melvario.metronome.R;

public class HoloStyleButtonBar extends IcsLinearLayout {

    /**
     * A null label leaves the button as it was inflated. An id of -1 means no id attribute was
     * given; otherwise the button takes the new id, so a later lookup by the old id no longer
     * finds it.
     */
    private void setButton(int buttonId, String lbl, int newId) {
        if (lbl == null) {
            return;
        }
        Button b = (Button)(findViewById(buttonId));
        b.setText(lbl);
        if (newId != -1) {
            b.setId(newId);
        }
        b.setVisibility(View.VISIBLE);
    }

    public HoloStyleButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setDividerDrawable(getResources().getDrawable(R.drawable.list_divider_holo_dark));
        setDividerPadding(0);
        setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING);

        LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.button_bar_content_holo, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoloStyleButtonBar);
        setButton(R.id.button1, a.getString(R.styleable.HoloStyleButtonBar_button1Text),
                a.getResourceId(R.styleable.HoloStyleButtonBar_button1Id, -1));
        setButton(R.id.button2, a.getString(R.styleable.HoloStyleButtonBar_button2Text),
                a.getResourceId(R.styleable.HoloStyleButtonBar_button2Id, -1));
        setButton(R.id.button3, a.getString(R.styleable.HoloStyleButtonBar_button3Text),
                a.getResourceId(R.styleable.HoloStyleButtonBar_button3Id, -1));
        a.recycle();
    }
}
