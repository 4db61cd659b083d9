/*
 * Fills a spinner with one label per percentage and keeps the chosen percentage across refills.
 * refresh rebuilds the adapter each time the tempo is set and reselects the entry equal to
 * selectedPercentage. A null spinner is allowed; refresh then does nothing and no listener is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * The song screen's tempo spinner: one entry per tempo percentage ("80% · 96"), computed from
 * the current section's tempo; picking one tells the callback. 100% is picked at first.
 */
public final class TempoSpinnerController implements AdapterView.OnItemSelectedListener {
    public final Spinner spinner;
    public final SongPlaybackCallback callback;
    /**
     * The array is cloned, so changing this array never alters the shared defaults.
     */
    public int[] percentages = TempoPercentages.DEFAULTS.clone();
    public float tempo;
    public int selectedPercentage = 100;

    public TempoSpinnerController(Spinner spinner, SongPlaybackCallback callback) {
        this.spinner = spinner;
        this.callback = callback;
        if (spinner != null) {
            spinner.setOnItemSelectedListener(this);
        }
        refresh();
    }

    public final void setTempo(float bpm) {
        tempo = bpm;
        refresh();
    }

    public final void refresh() {
        if (spinner == null) {
            return;
        }
        String[] labels = new String[percentages.length];
        // The selection defaults to the last entry (100% with the defaults) when
        // selectedPercentage is not in the array.
        int selection = percentages.length - 1;
        for (int i = 0; i < percentages.length; i++) {
            // The bpm is rounded from tempo times percentage. At 120 bpm, 80% gives round(96.0) =
            // 96 and 70% gives 84. With no tempo yet (0 or below), only the percentage is shown.
            labels[i] = tempo > 0f ? percentages[i] + "% \u00b7 " + Math.round(tempo * percentages[i] / 100f) : percentages[i] + "%";
            if (percentages[i] == selectedPercentage) {
                selection = i;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // When this position matches selectedPercentage, the early return in onItemSelected keeps
        // the callback from being told again.
        spinner.setSelection(selection);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions and picking the current percentage again are ignored, so the
        // callback hears only real changes.
        if (position < 0 || position >= percentages.length || percentages[position] == selectedPercentage) {
            return;
        }
        selectedPercentage = percentages[position];
        callback.onTempoPercentage(selectedPercentage);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
