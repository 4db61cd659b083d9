/*
 * The three calls mirror a pager's selection, scroll-state and scroll-offset events.
 */
package unnamed;

/**
 * Told when a page is selected, the scroll state changes or the pages scroll.
 */
public interface PageChangeCallback {
    void onSelected(int position);

    void onStateChanged(int state);

    void onScrolled(int position, float offset);
}
