/*
 * Adapts the AndroidX insets listener to Material's ViewUtils listener, which also takes a
 * padding. Each pass receives a new RelativePadding copied from the saved one, so any change the
 * callback makes to it never carries into the next pass.
 */
package unnamed;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.material.internal.ViewUtils;

/**
 * Hands each insets pass to the callback with a copy of the padding the view had when the
 * listener was installed, so the callback can add the insets to the original padding.
 */
public final class InsetsListenerLambda implements OnApplyWindowInsetsListener {
    public final int kind;
    public final ViewUtils.OnApplyWindowInsetsListener callback;
    /**
     * The saved baseline is never handed to the callback directly; only copies leave this class.
     */
    public final ViewUtils.RelativePadding padding;

    public InsetsListenerLambda(int kind, ViewUtils.OnApplyWindowInsetsListener callback, ViewUtils.RelativePadding padding) {
        this.kind = kind;
        this.callback = callback;
        this.padding = padding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return this.callback.onApplyWindowInsets(view, insets, new ViewUtils.RelativePadding(this.padding));
    }
}
