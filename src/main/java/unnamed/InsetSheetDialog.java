/*
 * An AppCompat dialog that only passes its theme through; the behaviour, sheet view and inset
 * callback stay null until callers set them.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet dialog whose sheet follows the window insets through edgeCallback.
 */
public class InsetSheetDialog extends AppCompatDialog {
    public BottomSheetBehavior behavior;
    public View sheetView;
    public EdgeInsetsCallback edgeCallback;

    public InsetSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
