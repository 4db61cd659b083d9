/*
 * Tempo wheel whose item index is the tempo minus one, with accessibility layered on top. It
 * reports itself as a seek bar with an integer range from 1 to the adapter's maximum, offers
 * scroll forward and backward only while a BpmListener is set, and turns those actions into
 * listener steps of +1 or -1. wheelBinding pairs this wheel with its scroll listener for
 * BPMControlsView.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.melvario.metronome.R;

import unnamed.BpmListener;
import unnamed.BpmWheelAdapter;
import unnamed.WheelBinding;
import unnamed.WheelView;

public class BPMWheelWidget extends WheelView {

    public static final int DEFAULT_VALUE = 0;
    public BpmListener listener;
    public final WheelBinding wheelBinding = new WheelBinding(this);


    public BPMWheelWidget(Context context) {
        super(context, null);
    }

    public BPMWheelWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxBpm(int max) {
        // A fresh adapter is how the maximum changes; its maxValue is read back below for the
        // accessibility range.
        setViewAdapter(new BpmWheelAdapter(getContext(), max));
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return SeekBar.class.getName();
    }
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        BpmWheelAdapter adapter = (BpmWheelAdapter) getViewAdapter();
        int currentValue = this.getCurrentItem() + 1;
        // Without an adapter the maximum falls back to the current value, so forward scrolling is
        // not offered.
        int maxValue =
                adapter != null
                        ? adapter.maxValue
                        : currentValue;

        info.setRangeInfo(
                AccessibilityNodeInfo.RangeInfo.obtain(
                        AccessibilityNodeInfo.RangeInfo.RANGE_TYPE_INT,
                        /*min=*/ 1.0f,
                        /*max=*/ maxValue,
                        /*current=*/ currentValue));

        if (listener != null) {
            // At the ends only one direction is offered: at 1 BPM only forward, at the maximum
            // only backward.
            if (currentValue < maxValue) {
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
            }
            if (currentValue > 1) {
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
            }
        }
        if (isLongClickable()) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_LONG_CLICK,
                    getContext().getString(R.string.edit_tempo)));
        }
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle arguments) {
        // Scroll actions are consumed only when a listener exists; every other action, including
        // the long click, goes to WheelView.
        if (listener != null) {
            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                    listener.step(1);
                    return true;
                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                    listener.step(-1);
                    return true;
            }
        }

        return super.performAccessibilityAction(action, arguments);
    }
}
