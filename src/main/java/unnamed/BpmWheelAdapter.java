/*
 * Supplies wheel labels for tempos: maxValue items whose indexes run 0 to maxValue−1 and show 1 to
 * maxValue.
 */
package unnamed;

import android.content.Context;

/**
 * Wheel items for tempos 1 to maxValue: item i shows i + 1.
 */
public final class BpmWheelAdapter implements WheelAdapter {
    public final Context context;
    public final int maxValue;

    public BpmWheelAdapter(Context context, int maxValue) {
        this.context = context;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The offset matches BpmScrollListener's +1; for example, index 0 reads "1".
        return String.valueOf(index + 1);
    }
}
