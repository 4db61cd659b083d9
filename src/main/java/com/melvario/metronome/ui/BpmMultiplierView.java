package com.melvario.metronome.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.melvario.metronome.widget.EqualWidthItemLayout;

import unnamed.MetronomeUi;

/**
 * The multiplier adapter exists only after inflation finishes. setMultipliers must not be called
 * before that.
 */
public class BpmMultiplierView extends EqualWidthItemLayout {

    public MetronomeUi multiplierAdapter;

    public BpmMultiplierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        multiplierAdapter = new MetronomeUi(this);
    }

    public void setMultipliers(int[] multipliers) {
        MetronomeUi adapter = this.multiplierAdapter;
        adapter.multipliers = multipliers;
        adapter.refresh();
    }
}
