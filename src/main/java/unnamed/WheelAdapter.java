/*
 * Data source for WheelView: the item count and the text for each index.
 */
package unnamed;

/**
 * Items of a WheelView: how many there are and the text shown for each.
 */
public interface WheelAdapter {
    int getItemsCount();

    /**
     * WheelView asks only for indexes from 0 to count - 1.
     */
    CharSequence getItemText(int index);
}
