/*
 * Makes accessibility services announce a row as checkable, mirroring its radio button; kind is
 * stored but not read.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Accessibility of a row that stands for a radio button (kind 4, the US privacy dialog's rows):
 * the row reads as checkable, checked as its button is.
 */
public final class CheckedClickListener extends AccessibilityDelegateCompat {
    public final CompoundButton button;
    public final int kind;

    public CheckedClickListener(CompoundButton button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Defaults first, then the checkable fields on top, read from the button each time so the
        // announced state is current.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        info.setChecked(button.isChecked());
    }
}
