/*
 * Immutable page entry that pairs a Fragment with the title its tab shows.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * One page of a fragment pager: the fragment and its tab title.
 */
public class FragmentItem {
    public final Fragment fragment;
    public final CharSequence title;

    public FragmentItem(Fragment fragment, CharSequence title) {
        this.fragment = fragment;
        this.title = title;
    }
}
