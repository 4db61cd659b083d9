/*
 * Finishes an editing screen on the UI thread by setting an OK result and closing it. first is
 * always the activity. Kind 3 returns a preset result, and every other kind, not only 4, takes the
 * song branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * Work posted to the UI thread once a background load delivered its result; kind picks the step.
 * Kind 3: the preset's result goes back to the caller and the screen closes. Kind 4: the song,
 * with the presets its sections play, goes back to the caller and the screen closes.
 */
public final class TaskRunnable2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public TaskRunnable2(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                Activity activity = (Activity) first;
                PresetResult result = (PresetResult) third;
                Intent intent = new Intent();
                // Without a delivered result the preset itself is handed back.
                intent.putExtra("preset_result", result != null ? result : new PresetResult((Preset) second));
                // setResult comes before finish so the result reaches the calling screen.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            default: {
                Activity activity = (Activity) first;
                SongData song = (SongData) second;
                List presets = (List) third;
                // The song's preset list is cleared before it is refilled, so a null list leaves
                // it empty rather than keeping the old presets.
                song.presets.clear();
                if (presets != null) {
                    song.presets.addAll(presets);
                }
                Intent intent = new Intent();
                // Only the song's uuid goes into the result, not the song object or its presets.
                intent.putExtra("song_uuid", song.uuid);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
        }
    }
}
