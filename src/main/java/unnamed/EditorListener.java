/*
 * Handles the editor fragment's toolbar items, the result of the library picker and each played
 * step. Actions that change the rhythm go through the DrumsModeHolder reached via the fragment's
 * bound presenter. When no holder is bound yet, a picked preset is parked in
 * fragment.pendingCallback. Saving builds a Preset from the holder's current rhythm and tempo and
 * stores it through the repository. onStep turns a step into a grid highlight and a flash.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.LoadLibraryItemActivity;

/**
 * The rhythm editor fragment's listener for its toolbar menu (save, load, mute), the result of
 * the preset picker (LoadLibraryItemActivity) and the played steps (PagerHelper).
 */
public final class EditorListener implements ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener {
    public final RhythmEditorFragment fragment;

    public EditorListener(RhythmEditorFragment fragment) {
        this.fragment = fragment;
    }

    private DrumsModeHolder holder() {
        ActivityRef presenter = fragment.boundPresenter;
        // Null when no presenter is bound or it is not a ForwardingPresenter.
        return presenter instanceof ForwardingPresenter ? ((ForwardingPresenter) presenter).delegate : null;
    }

    /** A preset picked in the library: loaded now, or when the presenter is bound. */
    @Override
    public final void onActivityResult(ActivityResult result) {
        // Canceled picks are ignored.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        Preset preset = LoadLibraryItemActivity.getLoadedPreset(result.getData());
        // Result data without a preset means nothing is applied or parked.
        if (preset == null) {
            return;
        }
        DrumsModeHolder holder = holder();
        if (holder != null) {
            holder.applyPreset(preset);
        } else {
            // Only the latest pick is kept; a second pick before binding replaces the first.
            fragment.pendingCallback = preset;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save_settings) {
            askNameAndSave();
            return true;
        } else if (id == R.id.load_settings) {
            // The picker opens only when unlocked is false, but the item is consumed either way.
            if (!fragment.unlocked) {
                Intent intent = new Intent(fragment.requireActivity().getApplicationContext(), LoadLibraryItemActivity.class);
                fragment.resultLauncher.launch(intent);
            }
            return true;
        } else if (id == R.id.menu_mute) {
            // holder() may be null here and is passed to toggleMute as it is.
            fragment.toolbarMenu.toggleMute(holder());
            return true;
        }
        // Unknown items return false, so other handlers can take them.
        return false;
    }

    /** Saves the rhythm at the current tempo as a preset under a name the user types. */
    public final void askNameAndSave() {
        final DrumsModeHolder holder = holder();
        // Without a holder or a context, no dialog is shown.
        if (holder == null || fragment.getContext() == null) {
            return;
        }
        final EditText input = new EditText(fragment.getContext());
        input.setHint(R.string.save_settings_hint);
        new AlertDialog.Builder(fragment.getContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        // A blank or whitespace-only name closes the dialog without saving.
                        if (name.isEmpty()) {
                            return;
                        }
                        MediaLayerInfo rhythm = holder.rhythm;
                        // Falls back to 120 bpm when the holder has no metronome.
                        float bpm = holder.metronome != null ? holder.metronome.playerState.bpm : 120f;
                        Preset preset = Preset.create(name, bpm, rhythm.getName(), rhythm.getWidth(), rhythm.getHeight());
                        // The holder's current rhythm object itself is attached, on top of the
                        // name and size passed to create.
                        preset.type = rhythm;
                        AppServiceLocator.getRepository(fragment.requireContext()).savePreset(preset, null);
                        // After saving, the save item is switched off and the menu is rebuilt to
                        // reflect that.
                        fragment.canSave = false;
                        fragment.rebuildMenu();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A played step: the grid lights it, and the screen flashes on the first step of a beat. */
    public final void onStep(int bar, int step, long time, boolean caughtUp) {
        PatternHolder editor = fragment.editorController;
        // Steps that arrive before the grid exists are dropped.
        if (editor == null || editor.patternGrid == null) {
            return;
        }
        PatternGridController grid = editor.patternGrid;
        if (grid.playing && grid.width > 0 && grid.height > 0) {
            // Wraps the step into the grid: with width 4 and height 4, step 18 maps to cell 2.
            grid.highlight(step % (grid.width * grid.height));
        }
        // The flash follows the beats: with more than three voices one colour, else the beat's
        // kind (2 accent, 1 beat, 0 none).
        FlashOverlay flash = fragment.adContainer;
        MediaLayerInfo rhythm = fragment.rhythmState;
        // A grid height of 0 counts as 1, which makes every step a beat start.
        int height = Math.max(1, grid.height);
        if (flash != null && flash.enabled && rhythm != null && step % height == 0) {
            if (rhythm.getTimingInfo().instruments.size() > 3) {
                flash.flash(-1, fragment.toolbar);
            } else {
                // Example: with height 4, step 8 gives beat index 8 / 4 + 1 = 3, which is passed
                // to getBitrateAt.
                flash.flash(rhythm.getBitrateAt(step / height + 1), fragment.toolbar);
            }
        }
    }
}
