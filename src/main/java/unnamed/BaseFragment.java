/*
 * Adds a final host-activity getter and an empty restoreState hook to Fragment.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: the host activity (null once detached) and a hook run with the
 * saved state once the fragment is back.
 */
public class BaseFragment extends Fragment {

    /**
     * getActivity returns null while the fragment is not attached, so callers must check the
     * result.
     */
    public final Activity getHostActivity() {
        return getActivity();
    }

    // Subclasses restore what they saved in onSaveInstanceState.
    public void restoreState(Bundle state) {
    }
}
