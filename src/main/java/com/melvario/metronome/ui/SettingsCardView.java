/*
 * Material card with a title, an on/off switch and a content area, built by inflating
 * settings_card into itself. Its XML attributes give the title text, an optional layout inflated
 * into the content area, and an optional id that replaces the switch's id. setState sets the
 * switch and shows the content area only while the switch reads as checked.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvario.metronome.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import unnamed.CardToggleListener;
import unnamed.StyleableAttrIds;
import unnamed.TitleClickListener;
import unnamed.ZipPathFactory;

public class SettingsCardView extends MaterialCardView {
    public static final int DEFAULT_VALUE = 0;

    public MaterialSwitch enabledSwitch;
    public ViewGroup container;
    public TextView title;
    public final ZipPathFactory cardHelper = new ZipPathFactory(19);

    public SettingsCardView(Context context) {
        super(context);
        init(context, null);
    }

    public SettingsCardView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    /**
     * Shared by both constructors; with null attributes the title is blank, no content is inflated
     * and the switch keeps its layout id.
     */
    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.settings_card, this, true);

        TypedArray ta =
                context.obtainStyledAttributes(
                        attrs, StyleableAttrIds.sliderAttrs , 0, 0
                );

        String cardTitle = ta.getString(1);
        int contentId = ta.getResourceId(0, 0);
        int switchId = ta.getResourceId(2, 0);

        ta.recycle();

        title = findViewById(R.id.title_text);
        title.setText(cardTitle);
        title.setOnClickListener(new TitleClickListener(this, 5));

        // The switch must be found by its layout id before that id is replaced; once a switch id
        // is given, R.id.enabled no longer finds it.
        enabledSwitch = findViewById(R.id.enabled);
        if (switchId != 0) {
            enabledSwitch.setId(switchId);
        }
        container = findViewById(R.id.content);
        enabledSwitch.setOnCheckedChangeListener(new CardToggleListener(this, 5));

        if (contentId != 0) {
            inflater.inflate(contentId, container, true);
        }
    }

    public void setState(boolean visible) {
        enabledSwitch.setChecked(visible);
        // Visibility follows the switch's state as read back after setChecked, not the argument
        // itself.
        if (enabledSwitch.isChecked()) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public void setTitle(int resourceId) {
        title.setText(resourceId);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
