package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * One counter of the visual metronome (beat or bar): a label and the current number. With
 * resetEnabled the bar number starts again at 1 after resetAfter bars.
 */
public final class CounterDisplay {
    public final Object view;
    public final Object textView;
    public final String label;
    public int resetAfter = 8;
    public boolean resetEnabled;
    public boolean enabled = true;

    public CounterDisplay(View view, String label) {
        this.view = view;
        this.label = label;
        this.textView = view instanceof TextView ? view : view.findViewById(com.melvario.metronome.R.id.counter_text);
    }

    /**
     * Shows the zero-based count n as n + 1.
     */
    public final void show(int n) {
        if (!enabled || textView == null) {
            return;
        }
        int shown = resetEnabled && resetAfter > 0 ? n % resetAfter : n;
        ((TextView) textView).setText(String.valueOf(shown + 1));
    }
}
