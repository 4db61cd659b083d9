/*
 * Forwards a click on one of the visual metronome's counter views to the view's counter listener,
 * tagged with the counter index.
 */
package unnamed;

import android.view.View;

import com.melvario.metronomepro.ui.VisualMetronomeProView;

/**
 * A click on a counter of the visual metronome; counter 0 is the bar counter, 1 the beat counter.
 */
public final class CounterClickListener implements View.OnClickListener {
    public final VisualMetronomeProView view;
    public final int counter;

    public CounterClickListener(VisualMetronomeProView view, int counter) {
        this.view = view;
        this.counter = counter;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time; while none is set, the click is ignored.
        if (view.counterListener != null) {
            view.counterListener.onCounterClicked(counter);
        }
    }
}
