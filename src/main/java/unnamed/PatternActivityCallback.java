package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melvario.metronomepro.export.MidiSaveActivity;

/**
 * The Save button of the MIDI export prompt (kind 27): MidiSaveActivity asks where to write the
 * file and writes the preset's pattern for the given number of bars.
 */
public final class PatternActivityCallback {
    public final int kind;
    public final Activity activity;
    public final Preset preset;

    public PatternActivityCallback(int kind, Activity activity, Preset preset) {
        this.kind = kind;
        this.activity = activity;
        this.preset = preset;
    }

    public final void onExport(String fileName, int bars) {
        Intent intent = new Intent(activity, MidiSaveActivity.class);
        intent.putExtra("preset", new PresetParcel(preset));
        intent.putExtra("bars", bars);
        intent.putExtra("fileName", fileName + ".mid");
        activity.startActivity(intent);
    }
}
