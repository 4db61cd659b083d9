package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Actions from a preset's popup on the metronome tab. Kind 0 opens the preset in the preset editor
 * to save it; kind 1 exports it as a MIDI file.
 */
public final class PresetActionTask implements View.OnClickListener {
    public final int kind;
    public final ActivityContext activity;
    public final Preset preset;

    public PresetActionTask(ActivityContext activity, Preset preset, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.preset = preset;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent().setClassName(activity, kind == 0
                ? "com.melvario.metronomepro.activities.PresetEditActivity"
                : "com.melvario.metronomepro.export.MidiSaveActivity");
        // The preset editor reads its starting preset from "originalpreset" (PresetEditFragment).
        intent.putExtra(kind == 0 ? "originalpreset" : "preset", new PresetParcel(preset));
        activity.startActivity(intent);
    }
}
