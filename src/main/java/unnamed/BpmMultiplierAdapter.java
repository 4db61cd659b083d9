/*
 * Rebuilds a row of percentage items from multipliers whenever refresh is called. Each item's
 * Integer tag is what select matches to set the highlight. A tap calls select, which records the
 * value, highlights the matching items and tells the listener. selected starts at 100, so a 100
 * entry shows selected after the first refresh.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Fills a multiplier layout with one equal-width item per tempo percentage ("50%", "60%"...).
 * refresh() rebuilds the items from multipliers; a tap on one tells the listener, and the item of
 * the percentage in use shows selected.
 */
public final class BpmMultiplierAdapter {
    public final ViewGroup layout;
    public int[] multipliers = new int[0];
    public Listener listener;
    public int selected = 100;

    public interface Listener {
        void onTempoPercentage(int percentage);
    }

    public BpmMultiplierAdapter(ViewGroup layout) {
        this.layout = layout;
    }

    public final void refresh() {
        layout.removeAllViews();
        for (int multiplier : multipliers) {
            TextView item = new TextView(layout.getContext());
            item.setGravity(Gravity.CENTER);
            // Each item is formatted with the default locale; a value of 50 is shown as "50%".
            item.setText(String.format(Locale.getDefault(), "%d%%", multiplier));
            item.setTag(multiplier);
            item.setSelected(multiplier == selected);
            // The lambda captures this item's value, so each tap selects the item's own
            // percentage.
            item.setOnClickListener(v -> select(multiplier));
            layout.addView(item);
        }
    }

    /** A tap on a percentage. */
    public final void select(int percentage) {
        selected = percentage;
        for (int i = 0; i < layout.getChildCount(); i++) {
            // The Integer tag set in refresh is matched by value. For example, with multipliers
            // {50, 100}, select(50) highlights only the first child. A value that no item carries
            // clears every highlight, but the listener is still told.
            layout.getChildAt(i).setSelected(Integer.valueOf(selected).equals(layout.getChildAt(i).getTag()));
        }
        if (listener != null) {
            listener.onTempoPercentage(selected);
        }
    }
}
