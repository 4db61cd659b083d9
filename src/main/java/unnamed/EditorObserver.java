/*
 * Copies two LiveData values into RhythmEditorFragment's flags and rebuilds the fragment's menu to
 * match. The licence branch also pushes the unlock state to the editor controller and to the
 * holder behind a ForwardingPresenter.
 */
package unnamed;

import androidx.lifecycle.Observer;

/**
 * Observers of the rhythm editor fragment (kind): 0 the licence status (unlocked editor and menu,
 * or the free limits), 1 the library's presets (ServiceHolder.licenseResult): loading is offered
 * once there is something to load.
 */
public final class EditorObserver implements Observer {
    public final RhythmEditorFragment fragment;
    public final int kind;

    public EditorObserver(RhythmEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 0) {
            // Compared by identity: any value other than STATUS_UNLOCKED, null included, counts as
            // locked.
            boolean unlocked = value == LicenseStatus.STATUS_UNLOCKED;
            fragment.unlocked = unlocked;
            if (fragment.editorController != null) {
                fragment.editorController.unlocked = unlocked;
            }
            // Only a ForwardingPresenter exposes the DrumsModeHolder; with any other presenter the
            // menu is still rebuilt.
            if (fragment.boundPresenter instanceof ForwardingPresenter) {
                DrumsModeHolder holder = ((ForwardingPresenter) fragment.boundPresenter).delegate;
                if (unlocked) {
                    holder.unrestrict();
                } else {
                    holder.restrict();
                }
            }
            fragment.rebuildMenu();
            return;
        }
        // A collection counts only when it has elements, and any other non-null value counts. For
        // example, an empty list gives false.
        boolean canLoad = value instanceof java.util.Collection ? !((java.util.Collection) value).isEmpty() : value != null;
        // The menu is rebuilt only when the flag flips, so a repeated equal value does nothing.
        if (fragment.canLoad != canLoad) {
            fragment.canLoad = canLoad;
            fragment.rebuildMenu();
        }
    }
}
