/*
 * Lifecycle pair: onStart when the sheet starts, onStop when it stops.
 */
package unnamed;

/**
 * A part of a bottom sheet that runs while the sheet is started.
 */
public interface SheetSection {
    void onStart();

    void onStop();
}
