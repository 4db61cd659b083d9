/*
 * Connects a BeatEditorFragment to playback and toolbar events. Each beat update passes the tick
 * to the editor controller's action sink and flashes the bleed helper on the toolbar. A successful
 * load result applies the picked library preset to the editor, or keeps it as pending when no
 * editor exists yet. Menu clicks save the current snapshot, open the preset picker or toggle mute.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;
import com.melvario.metronomepro.activities.LoadLibraryItemActivity;

public final class SettingsMenuListener implements BeatListener, PlaybackListener,
		MenuClickListener {

	public final BeatEditorFragment activity;

	public SettingsMenuListener(BeatEditorFragment activity) {
		this.activity = activity;
	}

	@Override
    public void onBeatUpdate(int playbackPosition, int tick, long nanoBeatTime,
                             long durationInNanos, boolean dataSourceLocked) {
        EditorPresenter controller = this.activity.editorController;
        if (controller != null) {
            ActionSink actionSink = controller.actionSink;
            if (actionSink != null) {
                actionSink.onTick(tick);
            }
        }
        if (this.activity.bleedHelper == null) {
            return;
        }
        BeatPattern currentBeatPattern = this.activity.mixerState;
        if (currentBeatPattern == null) {
            return;
        }
        Toolbar anchor = this.activity.toolbar;
        // With more than three voices the flash gets -1 instead of the tick's step kind.
        if (currentBeatPattern.getVoiceCount() > 3) {
            this.activity.bleedHelper.flash(-1, anchor);
        } else {
            int stepKind = currentBeatPattern.getStepKind(tick);
            this.activity.bleedHelper.flash(stepKind, anchor);
        }
    }

    @Override
    public void onLoadResult(Object result) {
        BeatEvent e = (BeatEvent) result;

        // -1 is the value of Activity.RESULT_OK. pendingSnapshot is cleared only when the editor
        // exists to load it; otherwise the preset stays there.
        if (e.resultCode == -1) {
            LibraryItem presetSong = LoadLibraryItemActivity
                    .getLoadedPreset(e.data);
            this.activity.pendingSnapshot = presetSong;

            if ((presetSong != null) && (this.activity.editor != null)) {
                ((EditorView) this.activity.editor).controller.load(presetSong);
                this.activity.pendingSnapshot = null;
            }
        }
    }

    @Override
	public boolean onMenuItemClick(MenuItem item) {
		int id = item.getItemId();
		// Each recognised item returns true even when nothing happens, e.g. a save with no dialog
		// or no editor; only unrecognised items return false.
		if (id == R.id.save_settings) {
			SaveDialog saveDialog = this.activity.viewModel.saveDialog;
			if (saveDialog != null) {
				if (this.activity.editor != null) {
					saveDialog.show(this.activity.toolbar
							.findViewById(R.id.save_settings),
							((EditorView) this.activity.editor).controller.snapshot());
					return true;
				}
			}
			return true;
		} else if (item.getItemId() == R.id.load_settings) {
			// The picker is launched only while unlocked is false.
			if (!this.activity.unlocked) {
				Context ctx = this.activity.requireHostActivity()
						.getApplicationContext();
				Intent activityChooser = new Intent(ctx,
						LoadLibraryItemActivity.class);

				this.activity.pickerLauncher.launch(activityChooser);
			}
			return true;
		} else if (item.getItemId() == R.id.menu_mute) {
			this.activity.menuController.toggleMute((MuteToggle) this.activity.editor);
			return true;
		}

		return false;
	}
}
