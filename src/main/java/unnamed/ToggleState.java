/*
 * Holds two fields and no logic: changing enabled notifies nothing, so whoever flips it must
 * refresh adapter itself.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Whether the library list is in filter mode; the adapter redraws when it flips.
 */
public final class ToggleState {
    public boolean enabled;
    public RecyclerView.Adapter adapter;
}
