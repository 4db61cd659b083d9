/*
 * Equal-width row whose items come from a BpmMultiplierAdapter created once inflation finishes;
 * setMultipliers stores the array on that adapter and asks it to refresh, so it needs
 * onFinishInflate to have run.
 */
package com.melvario.metronome.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.melvario.metronome.widget.EqualWidthItemLayout;

import unnamed.BpmMultiplierAdapter;

public class BpmMultiplierView extends EqualWidthItemLayout {

    public BpmMultiplierAdapter multiplierAdapter;

    public BpmMultiplierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        multiplierAdapter = new BpmMultiplierAdapter(this);
    }

    public void setMultipliers(int[] multipliers) {
        BpmMultiplierAdapter adapter = this.multiplierAdapter;
        adapter.multipliers = multipliers;
        adapter.refresh();
    }
}
