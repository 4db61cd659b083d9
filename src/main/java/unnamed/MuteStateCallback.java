/*
 * Reads fragment.toolbar again on every call, so callers see its current value rather than one
 * taken when this object was made. kind is not used.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

/**
 * Kind 1: where the preset edit screen's toolbar renderer finds the toolbar (null while the
 * screen has no view).
 */
public final class MuteStateCallback {
    public final PresetEditFragment fragment;
    public final int kind;

    public MuteStateCallback(PresetEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public final Toolbar toolbar() {
        return fragment.toolbar;
    }
}
