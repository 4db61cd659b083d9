/*
 * Click listener for the rhythm editor toolbar. Kind 0 goes through the activity's back
 * dispatcher, so registered back callbacks such as the drawer's run first. Any other kind toggles
 * mute on the drums holder.
 */
package unnamed;

import android.view.View;

/**
 * Clicks of the rhythm editor fragment (kind): 0 the toolbar's close button (back), 1 the volume
 * part of the toolbar (mute toggle).
 */
public final class EditorClickListener implements View.OnClickListener {
    public final RhythmEditorFragment fragment;
    public final int kind;

    public EditorClickListener(RhythmEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            // If the fragment is detached, the click is dropped.
            if (fragment.getActivity() != null) {
                fragment.getActivity().getOnBackPressedDispatcher().onBackPressed();
            }
            return;
        }
        ActivityRef presenter = fragment.boundPresenter;
        // Only a ForwardingPresenter exposes the holder; otherwise the click does nothing.
        if (presenter instanceof ForwardingPresenter) {
            fragment.toolbarMenu.toggleMute(((ForwardingPresenter) presenter).delegate);
        }
    }
}
