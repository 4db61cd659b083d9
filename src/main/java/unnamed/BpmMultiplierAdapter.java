package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Fills a multiplier layout with one equal-width item per tempo multiplier ("×2", "×3"...).
 * refresh() rebuilds the items from multipliers.
 */
public final class BpmMultiplierAdapter {
    public final ViewGroup layout;
    public int[] multipliers = new int[0];

    public BpmMultiplierAdapter(ViewGroup layout) {
        this.layout = layout;
    }

    public final void refresh() {
        layout.removeAllViews();
        for (int multiplier : multipliers) {
            TextView item = new TextView(layout.getContext());
            item.setGravity(Gravity.CENTER);
            item.setText(String.format(Locale.getDefault(), "\u00d7%d", multiplier));
            item.setTag(multiplier);
            layout.addView(item);
        }
    }
}
