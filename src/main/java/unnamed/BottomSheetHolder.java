/*
 * Wraps a hidden, hideable BottomSheetBehavior for a list screen and reports each of its state
 * changes. Every state change first runs backCallback, so back handling reflects the new state,
 * and then runs stateListener when it is a Runnable. open shows the sheet's parent overlay and
 * expands the sheet, and close hides it again. start marks the holder as started and starts every
 * section present. refresh restarts the sections only after the first start, then opens the sheet.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet of a list screen (picking items for a collection): its behaviour, its sections
 * (started with the screen) and the listener told of state changes (stateListener, a Runnable).
 */
public final class BottomSheetHolder {
    public final View sheet;
    public final ViewGroup root;
    public final BottomSheetBehavior behavior;
    public SheetSection[] sections = new SheetSection[2];
    public Object stateListener;
    // The back handling of the screen, refreshed on every state change (SheetBackCallback).
    public Runnable backCallback;
    public boolean started;

    public BottomSheetHolder(View sheet, ViewGroup root) {
        this.sheet = sheet;
        this.root = root;
        this.behavior = BottomSheetBehavior.from(sheet);
        // The sheet must be hideable, or the STATE_HIDDEN set on the next line could not be
        // reached, and isOpen and close depend on that hidden state.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (backCallback != null) {
                    // backCallback runs before stateListener, so back handling already matches the
                    // new state when the listener reacts.
                    backCallback.run();
                }
                if (stateListener instanceof Runnable) {
                    ((Runnable) stateListener).run();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
    }

    public final boolean isOpen() {
        // Any state other than hidden counts as open, including collapsed, dragging and settling,
        // so handleBack closes a sheet that is only peeking.
        return behavior.getState() != BottomSheetBehavior.STATE_HIDDEN;
    }

    public final void open() {
        // (A list screen's sheet stands in an overlay that starts invisible.)
        ((View) sheet.getParent()).setVisibility(View.VISIBLE);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void close() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public final void start() {
        started = true;
        // Null slots in the two-entry array are skipped. Calling start again runs onStart on every
        // section again.
        for (SheetSection section : sections) {
            if (section != null) {
                section.onStart();
            }
        }
    }

    // Shows the sheet with its content brought up to date (sections restarted when started).
    public final void refresh() {
        if (started) {
            start();
        }
        open();
    }
}
