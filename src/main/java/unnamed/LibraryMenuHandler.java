package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.melvario.metronome.R;
import com.melvario.metronome.TunerDescriptionActivity;
import com.melvario.metronomepro.activities.LoadLibraryItemActivity;

public final class LibraryMenuHandler implements Callback3, Callback2 {
  public final BeatEditorFragment activity;

  public LibraryMenuHandler(BeatEditorFragment activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(Object result) {
    ActivityResult activityResult = (ActivityResult) result;
    // Cancelled or failed results are ignored.
    if (activityResult.resultCode == Activity.RESULT_OK) {
      activity.editorListener = LoadLibraryItemActivity.readResult(activityResult.data);
      // Without a load handler, the result stays in editorListener. Otherwise it is loaded now and
      // cleared, so it is not loaded twice.
      if (activity.loadHandler != null) {
        ((LoadedItemHandler) activity.loadHandler).load(activity.editorListener);
        activity.editorListener = null;
      }
    }
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // The editor handles the item first. Only items it does not consume reach the checks below.
    if ((activity.editor != null) && activity.editor.onMenuItemSelected(activity.toolbar, item)) {
      return true;
    }
    if (item.getItemId() == R.id.load_settings) {
      Intent intent = new Intent(activity.requireContext().getApplicationContext(), LoadLibraryItemActivity.class);
      activity.tunerLauncher.launch(intent);
      return true;
    }
    if (item.getItemId() == R.id.menu_tuner_ab) {
      TunerDescriptionActivity.launch(activity.getContext(), "action_bar");
      return true;
    }
    // Returning false lets other handlers process the click.
    return false;
  }
}
