/*
 * Turns seek bar moves into an audio latency adjustment in steps of 5. Each progress change
 * updates the label, hands the value to the activity's audio engine and saves it in preferences
 * under audioLatencyAdjustment.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvario.metronome.R;
import com.melvario.metronome.settings.AudioLatencyActivity;

public final class LatencySeekListener implements SeekBar.OnSeekBarChangeListener {
  public final AudioLatencyActivity activity;
  public final TextView label;
  public final SharedPreferences prefs;

  public LatencySeekListener(AudioLatencyActivity activity, TextView label,
                             SharedPreferences prefs) {
    this.label = label;
    this.prefs = prefs;
    this.activity = activity;
  }

  /**
   * Touch start and stop are ignored; all work happens in onProgressChanged, which does not check
   * fromUser, so programmatic changes are saved too.
   */
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress 7 gives 35, shown with the pref_milliseconds plural and stored as a long.
    int adj = progress * 5;
    Resources resources = activity.getResources();
    String desc = resources.getQuantityString(R.plurals.pref_milliseconds, adj, adj);
    label.setText(desc);
    // lastUpdate is set even when no engine exists, so the value is kept; seekTo runs only on a
    // live engine.
    activity.audioEngine.lastUpdate = adj;
    if (activity.audioEngine.engine != null) {
      activity.audioEngine.engine.seekTo(adj);
    }
    // apply writes the preference asynchronously, so the UI thread does not wait for disk.
    prefs.edit().putLong("audioLatencyAdjustment", adj).apply();
  }
}
