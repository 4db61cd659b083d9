/*
 * Fragment subclass that adds only a public overlay view field, null until assigned.
 */
package unnamed;

import android.view.View;

/**
 * A fragment with an overlay view over its content (shown again by SwitchRunnable case 28).
 */
public class ContentFragment extends androidx.fragment.app.Fragment {
    public View overlayView;
}
