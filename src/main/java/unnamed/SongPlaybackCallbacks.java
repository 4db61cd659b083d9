/*
 * Routes playback timing ticks, play/stop presses and the timers menu action to one
 * SongPlaybackActivity. Timing events update the visual metronome and the side-sheet bar label
 * when those exist, play/stop toggles the activity's song holder, and the timers action opens
 * TimerSettingsActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melvario.metronome.TimerSettingsActivity;
import com.melvario.metronomepro.activities.SongPlaybackActivity;
import com.melvario.metronomepro.ui.VisualMetronomeProView;

/**
 * Callbacks from playback timing and menu actions to SongPlaybackActivity.
 */
public final class SongPlaybackCallbacks implements TimingEventListener, PlayStopListener, TimersListener {

    public final SongPlaybackActivity activity;

    public SongPlaybackCallbacks(SongPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimingEvent(int bar, int beat, long replays, long period, boolean forceCompleted) {
        VisualMetronomeProView metronomeView = activity.metronomeView;
        if (metronomeView != null) {
            metronomeView.showBeat(bar, beat, replays, period, forceCompleted);
        }

        SideSheetTask sideSheetMetronomeManager = activity.sideSheetTask;
        if (sideSheetMetronomeManager != null) {
            // A forced completion clears the side-sheet label instead of showing a bar number.
            if (forceCompleted) {
                ((TextView) sideSheetMetronomeManager.labelView).setText("");
            } else {
                sideSheetMetronomeManager.showBar(bar);
            }
        }
    }

    @Override
    public void onPlayStop() {
        SongItemHolder songHolder = activity.songHolder;
        // The holder is cast to SongPlaybackController, so it must be that type when present.
        if (songHolder != null) {
            ((SongPlaybackController) songHolder).togglePlayback();
        }
    }

    @Override
    public void onTimersSelected() {
        Context context = activity;
        // The activity itself serves as the context for launching the timer settings screen.
        context.startActivity(new Intent(context, TimerSettingsActivity.class));
    }
}
