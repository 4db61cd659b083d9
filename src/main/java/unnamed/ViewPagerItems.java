package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The pick-a-preset bottom sheet of the song and setlist editors: active while the sheet is shown;
 * collapse() hides it again. value is told of every open/close when it is a Runnable.
 */
public final class ViewPagerItems {
    public final View sheet;
    public final ViewGroup liftOnScrollTarget;
    public final BottomSheetBehavior behavior;
    public Object value;
    public boolean active;

    public ViewPagerItems(View sheet, ViewGroup liftOnScrollTarget) {
        this.sheet = sheet;
        this.liftOnScrollTarget = liftOnScrollTarget;
        this.behavior = BottomSheetBehavior.from(sheet);
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                boolean open = newState != BottomSheetBehavior.STATE_HIDDEN;
                if (open != active) {
                    active = open;
                    if (value instanceof Runnable) {
                        ((Runnable) value).run();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    public final void expand() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public final void collapse() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
