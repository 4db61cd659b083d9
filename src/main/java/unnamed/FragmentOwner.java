/*
 * Immutable wrapper around one Fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Holds a fragment for the dialog actions that act on its screen.
 */
public class FragmentOwner {
    public final Fragment fragment;

    public FragmentOwner(Fragment fragment) {
        this.fragment = fragment;
    }
}
