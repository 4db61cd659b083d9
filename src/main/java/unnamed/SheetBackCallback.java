/*
 * Ties the back button to a bottom sheet: back closes it, and the callback is enabled only while
 * the holder reports the sheet open.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Back closes the collection screen's bottom sheet while it is open; enabled only then
 * (refreshed through run(), the sheet's state listener).
 */
public final class SheetBackCallback extends OnBackPressedCallback implements Runnable {
    public final CollectionFragment fragment;
    public final BottomSheetHolder holder;

    public SheetBackCallback(CollectionFragment fragment, BottomSheetHolder holder) {
        // Starts disabled, so back goes elsewhere until run first sees an open sheet; the holder
        // keeps this instance to call run.
        super(false);
        this.fragment = fragment;
        this.holder = holder;
        holder.backCallback = this;
    }

    @Override
    public void handleOnBackPressed() {
        holder.close();
    }

    @Override
    public void run() {
        setEnabled(holder.isOpen());
    }
}
