package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Merged callback holder; kind selects the role. Kind 8 links the session recorder to the
 * uploader, which it reaches through the uploader field. Kind 1 (main screen side bar) gives the
 * side bar's header view (held in the same field) the status bar height as top padding.
 */
public final class SessionHost implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object uploader;

    public SessionHost(Object owner, int kind) {
        this.kind = kind;
        this.uploader = owner;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // The cast runs for every kind, so the owner must be a View whenever this listener is
        // installed on a view.
        View header = (View) uploader;
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
        // The same insets object is returned unchanged, so it is not consumed and child views
        // still receive it.
        return insets;
    }
}
