/*
 * A single callback taking one flag, dataSetChanged, which the caller sets on each update.
 */
package unnamed;

/**
 * Told when the pager's current page or scroll state changes, so it can move its pages' maximum
 * lifecycle states along.
 */
public interface PagerObserver {
    void update(boolean dataSetChanged);
}
