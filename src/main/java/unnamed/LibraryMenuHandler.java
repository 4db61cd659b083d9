/*
 * Handles toolbar menu clicks for a BeatEditorFragment and the result of the library picker
 * activity. Clicks go to the fragment's presenter first; only items it does not handle reach the
 * built-in cases. load_settings launches LoadLibraryItemActivity through permissionLauncher.
 * menu_tuner_ab opens the tuner or its description. onActivityResult reads the chosen preset and
 * loads it into the view model's host when a host exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.melvario.metronome.R;
import com.melvario.metronome.TunerDescriptionActivity;
import com.melvario.metronomepro.activities.LoadLibraryItemActivity;

public final class LibraryMenuHandler implements ActivityResultCallback, Toolbar.OnMenuItemClickListener {
  public final BeatEditorFragment activity;

  public LibraryMenuHandler(BeatEditorFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onActivityResult(Object result) {
    ActivityResult activityResult = (ActivityResult) result;
    // Any result code other than RESULT_OK, such as a cancel, leaves pendingPreset untouched.
    if (activityResult.getResultCode() == Activity.RESULT_OK) {
      activity.pendingPreset = (Preset) LoadLibraryItemActivity.getLoadedPreset(activityResult.getData());
      // Without a host, the result stays in pendingPreset. Otherwise it is loaded now and
      // cleared, so it is not loaded twice.
      if (activity.viewModel.host != null) {
        activity.viewModel.host.loadPreset(activity.pendingPreset);
        activity.pendingPreset = null;
      }
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // A presenter that handles the item consumes the click; when presenter is null or declines,
    // the checks below run.
    if ((activity.presenter != null) && activity.presenter.onMenuItemSelected(activity.toolbar, item)) {
      return true;
    }
    if (item.getItemId() == R.id.load_settings) {
      // The intent is built from the application context rather than the fragment's context.
      Intent intent = new Intent(activity.requireContext().getApplicationContext(), LoadLibraryItemActivity.class);
      activity.permissionLauncher.launch(intent);
      return true;
    }
    if (item.getItemId() == R.id.menu_tuner_ab) {
      // Passes the string action_bar along with the host activity, which is cast to
      // ActivityContext.
      TunerDescriptionActivity.openTunerOrDescription((ActivityContext) activity.requireActivity(), "action_bar");
      return true;
    }
    // Unknown items return false so the click is not consumed.
    return false;
  }
}
