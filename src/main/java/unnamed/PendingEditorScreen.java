/*
 * Placeholder screen with no collaborators: it passes null for all five BaseMainScreen arguments,
 * and its view is only a frame holding a spinner.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shown by the metronome tab while the licence status is not known yet: a centred progress bar.
 */
public final class PendingEditorScreen extends BaseMainScreen {

    public PendingEditorScreen() {
        super(null, null, null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Built in code with no layout resource; Gravity.CENTER in the spinner's layout params
        // centres the wrap-content spinner inside the frame.
        FrameLayout frame = new FrameLayout(parent.getContext());
        ProgressBar progress = new ProgressBar(parent.getContext());
        frame.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
