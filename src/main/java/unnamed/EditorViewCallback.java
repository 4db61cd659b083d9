/*
 * Serves RhythmEditorFragment in two roles. As a window insets listener it pads the root view. Its
 * plain methods react to editor events by setting the fragment's save flag, showing a toast, or
 * telling the host. The insets method does not read kind.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.melvario.metronome.R;

/**
 * The rhythm editor fragment's callbacks, one class for two jobs (kind): 0 the root view's window
 * insets (status bar and sides become padding), 1 the editor (PatternHolder) telling the fragment
 * about edits, locked features and the mixer button.
 */
public final class EditorViewCallback implements OnApplyWindowInsetsListener {
    public final RhythmEditorFragment fragment;
    public final int kind;

    public EditorViewCallback(RhythmEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Display cutouts are merged with the system bars, so content clears a notch as well as
        // the bars.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // getOriginalPadding gives the base as left, top, right, bottom, and the insets are added
        // to it. For example, a base top of 8 and a bar of 24 give a top of 32.
        int[] padding = CompatUtils.getOriginalPadding(v);
        // The bottom keeps its base padding, with no inset added.
        v.setPadding(padding[0] + bars.left, padding[1] + bars.top, padding[2] + bars.right, padding[3]);
        return insets;
    }

    /** The pattern was edited: it can now be saved. */
    public final void onPatternEdited() {
        // Only the first edit rebuilds the menu, because later edits find canSave already true.
        if (!fragment.canSave) {
            fragment.canSave = true;
            fragment.rebuildMenu();
        }
    }

    /** A feature of the unlocked version was asked for. */
    public final void onLockedFeature() {
        // A detached fragment has no context, so the toast is skipped.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.paywall_upgrade, Toast.LENGTH_SHORT).show();
        }
    }

    /** The mixer button: the host screen shows the mixer. */
    public final void openMixer() {
        // Only a host that implements BeatEditorHost is told; with any other host nothing happens.
        if (fragment.getActivity() instanceof BeatEditorHost) {
            ((BeatEditorHost) fragment.getActivity()).onHide();
        }
    }
}
