/*
 * A pager page that is started and stopped along with its screen.
 */
package unnamed;

/**
 * A page of a bottom sheet's pager that runs while the screen is started.
 */
public interface StoppableItem {
    void onStart();

    void onStop();
}
