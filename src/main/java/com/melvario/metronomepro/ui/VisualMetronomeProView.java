/*
 * Extends the visual metronome with beat and bar counters shown in child views. On each beat the
 * beat counter always updates, while the bar counter is blanked during the count-in and updated
 * otherwise. Setters toggle each counter's visibility and set when the bar counter resets.
 */
package com.melvario.metronomepro.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melvario.metronome.R;
import com.melvario.metronome.ui.VisualMetronomeView;

import unnamed.CounterClickListener;
import unnamed.CounterDisplay;
import unnamed.CounterListener;

public class VisualMetronomeProView extends VisualMetronomeView {

    public static final int NO_COUNTER = 0;
    public CounterListener counterListener;

    public final CounterDisplay beatCounter;
    public final CounterDisplay barCounter;

    public VisualMetronomeProView(Context context) {
        this(context, null);
    }

    public VisualMetronomeProView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The counter views are found among those present once the superclass constructor returns.
        View beatCounterView = findViewById(R.id.beat_counter);
        beatCounter = new CounterDisplay(beatCounterView, getContext().getString(R.string.beat));
        View barCounterView = findViewById(R.id.bar_counter);
        barCounter = new CounterDisplay(barCounterView, getContext().getString(R.string.bar));

        // Both counters share one listener class; the second argument, 0 for the bar counter and 1
        // for the beat counter, tells them apart.
        barCounterView.setOnClickListener(new CounterClickListener(this, 0));

        beatCounterView.setOnClickListener(new CounterClickListener(this, 1));
    }

    @Override
    public final void onBeat(int bar, int beat, long leftDuration, long rightDuration, boolean leftCountIn) {
        super.onBeat(bar, beat, leftDuration, rightDuration, leftCountIn);

        beatCounter.show(beat);

        if (leftCountIn) {
            ((TextView) barCounter.textView).setText("");
            return;
        }

        barCounter.show(bar);
    }

    public void setCounterListener(CounterListener listener) {
        counterListener = listener;
    }

    public void setBarCounterVisible(boolean visible) {
        ((View) barCounter.view).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBeatCounterVisible(boolean visible) {
        ((View) beatCounter.view).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setResetBarCounterAfter(int resetBarCounterAfter) {
        // Only the bar counter takes this value; the beat counter has no such setting here.
        barCounter.resetAfter = resetBarCounterAfter;
    }
}
