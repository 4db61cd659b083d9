/*
 * A settings row whose seek bar holds an integer between min and max, snapped to interval and
 * shown with optional units text. The constructor reads the limits and options from XML
 * attributes. onSetInitialValue loads or persists the starting value. onBindView sizes the bar and
 * places that value on it. onProgressChanged maps bar positions back to values, offers each one to
 * the change listener, and stores and persists it if accepted. The bar always starts at zero, so
 * progress is value minus min throughout.
 */
package com.melvario.metronome.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import android.preference.Preference;

import com.melvario.metronome.R;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    /**
     * When false, the value text is cleared instead of written, and the text view gets no minimum
     * width.
     */
    public final boolean showValue;
    public int max = 100;
    public int min = 0;
    /**
     * Step size for snapping in onProgressChanged; at 1 every position in range is kept as is.
     */
    public int interval = 1;
    public int value;
    /**
     * Used as a plurals id only when the same id could not be read as a plain string.
     */
    public int unitsResId = 0;
    public String unitsText;
    public TextView valueView;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SeekBarPreference(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle, 0);
        setLayoutResource(R.layout.seek_bar_preference);
        setWidgetLayoutResource(0);

        // max comes from the Android namespace and min from the app's own namespace, with defaults
        // of 100 and 0.
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
        min = attrs.getAttributeIntValue("http://melvario.com", "min", 0);
        final int unitsId = attrs.getAttributeResourceValue("http://melvario.com", "unitsRight", 0);
        try {
            // The units string is used as a format pattern with the value as its argument; a
            // lookup failure leaves unitsText null, which makes updateValueText use the plurals
            // path.
            unitsText = context.getResources().getString(unitsId);;
        } catch (Resources.NotFoundException e) {
            // not a plain string, the units are read as a plurals resource
        }
        unitsResId = unitsId;
        showValue = attrs.getAttributeBooleanValue("http://melvario.com", "showValue", true);

        String intervalAsStr = attrs.getAttributeValue("http://melvario.com", "interval");
        if (intervalAsStr != null) {
            // parseInt throws NumberFormatException on a non-integer attribute, which aborts
            // construction.
            interval = Integer.parseInt(intervalAsStr);
        }

    }

    /**
     * Writes to valueView, so it can only run after onBindView has assigned that view.
     */
    public final void updateValueText() {
        if (showValue) {
            if (unitsText != null) {
                // For example, a units text of "%d s" with value 30 shows "30 s".
                valueView.setText(String.format(unitsText, value));
            } else {
                Resources res = getContext().getResources();
                // The value picks the plural form and also fills the placeholder.
                valueView.setText(res.getQuantityString(unitsResId, value, value));
            }
        } else {
            valueView.setText("");
        }
    }

    @Override
    public final void onBindView(android.view.View holder) {
        super.onBindView(holder);
        SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekBar);
        // The bar runs from 0 to max minus min; with min 20 and max 200 its progress spans 0 to
        // 180.
        seekBar.setMax(max - min);
        // The listener is set before setProgress below, so placing the stored value on the bar can
        // reach onProgressChanged.
        seekBar.setOnSeekBarChangeListener(this);

        valueView = (TextView) holder.findViewById(R.id.seekBarPrefUnitsRight);
        if (showValue) {
            valueView.setMinimumWidth(30);
        }
        updateValueText();

        seekBar.setProgress(value - min);
    }

    @Override
    public final void onProgressChanged(SeekBar seek, int newValue,
                                  boolean fromTouch) {
        // Progress is shifted back into value space; with min 20 and interval 5, progress 47
        // becomes 67, which is off-step and rounds to 65.
        newValue = newValue + min;

        int myNewValue = min;
        if (newValue > max) {
            myNewValue = max;
        } else if (newValue < min) {
            myNewValue = min;
        } else if (interval != 1 && newValue % interval != 0) {
            // Rounds to the nearest multiple: 67 / 5 = 13.4 gives 13, so 65; 68 / 5 = 13.6 gives
            // 14, so 70.
            myNewValue = Math.round(((float) newValue) / interval) * interval;
        } else {
            myNewValue = newValue;
        }


        // change rejected, revert to the previous value
        if (!callChangeListener(myNewValue)) {
            // Moves the bar back to the position of the last accepted value.
            seek.setProgress(value - min);
            return;
        }

        // change accepted, store it
        value = myNewValue;
        updateValueText();
        // Stored only after the listener accepts, so the field, the text and the saved value stay
        // in step.
        persistInt(value);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }

    @Override
    public final Object onGetDefaultValue(TypedArray ta, int index) {
        // 50 is used when the default attribute is not an integer.
        int defaultValue = ta.getInt(index, 50);
        return defaultValue;
    }

    @Override
    public final void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        if (restoreValue) {
            // Falls back to the current field value when nothing has been persisted yet.
            value = getPersistedInt(value);
        } else {
            // Persisting the default right away lets later restores find it stored.
            int tempValue = (Integer) defaultValue;
            persistInt(tempValue);
            value = tempValue;
        }
    }
}
