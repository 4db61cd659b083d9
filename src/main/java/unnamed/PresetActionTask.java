/*
 * Click handler for one entry of a preset's popup; kind, fixed at construction, picks the entry.
 * Kind 1 passes the preset to BitstreamUtil's export prompt along with the last stored bar count.
 * Any other kind starts the preset edit activity with the preset wrapped in a PresetParcel.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Actions from a preset's popup on the metronome tab. Kind 0 opens the preset in the preset editor
 * to save it; kind 1 asks how many bars to export as a MIDI file, to save or to share.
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
        if (kind == 1) {
            // The MIDI export prompt: bar count (the last one used), then Save or Share.
            BitstreamUtil.promptExport(activity, preset, BitstreamUtil.getStoredCount(activity));
            return;
        }
        // The target activity is named by a class string and resolved in the package of the given
        // context.
        Intent intent = new Intent().setClassName(activity, "com.melvario.metronomepro.activities.PresetEditActivity");
        // The preset editor reads its starting preset from "originalpreset" (PresetEditFragment).
        intent.putExtra("originalpreset", new PresetParcel(preset));
        activity.startActivity(intent);
    }
}
