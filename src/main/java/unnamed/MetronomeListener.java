/*
 * Forwards playback events to a VisualMetronomeView and a MatcherState. Playback state sets both
 * the view's playing flag and the matcher's active flag, and beat and offset changes update the
 * view. Readiness refreshes the AudioLatencyActivity, while mode, volume, solo and mute changes
 * are ignored.
 */
package unnamed;

import com.melvario.metronome.settings.AudioLatencyActivity;
import com.melvario.metronome.ui.VisualMetronomeView;

public final class MetronomeListener implements PlaybackControlListener {
    public final AudioLatencyActivity activity;
    public final VisualMetronomeView view;
    public final MatcherState listener;

    public MetronomeListener(AudioLatencyActivity activity, VisualMetronomeView view, MatcherState listener) {
        this.view = view;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onPlayerReady() {
        UiUtils.refresh(this.activity);
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // z ends up equal to i == 2, so state 2 turns the view and the matcher on together, and
        // any other state, e.g. 1, turns both off.
        boolean z = true;
        this.view.setPlaying(i == 2);
        MatcherState mf = this.listener;
        if (i != 2) {
            z = false;
        }
        mf.setActive(z);
    }

    @Override
    public final void onModeChanged(int i) {
    }

    @Override
    public final void onBeatChanged(MediaLayerInfo pattern, int i) {
        this.view.showBeat(pattern);
    }

    @Override
    public final void onVolumeChanged(float f) {
    }

    @Override
    public final void onSoloChanged(int i) {
    }

    @Override
    public final void onMuteChanged(boolean z) {
    }

    @Override
    public final void onOffsetChanged(float f) {
        this.view.setOffset(f);
    }
}
