package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import com.melvario.metronome.MetronomeService;

/**
 * Media session transport controls (headset buttons, lock screen): play, pause, stop, and
 * previous/next as the service's track broadcasts. Each command goes through a hook
 * (onStartRequested, onStopRequested, onRestartRequested, onPreviousSound, onNextSound) that
 * MetronomeControlCallbacks overrides.
 */
public class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final MetronomeService service;

    public MediaSessionCallback(MetronomeService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        onStartRequested();
    }

    @Override
    public void onPause() {
        onStopRequested();
    }

    @Override
    public void onStop() {
        onRestartRequested();
    }

    @Override
    public void onSkipToNext() {
        onNextSound();
    }

    @Override
    public void onSkipToPrevious() {
        onPreviousSound();
    }

    public void onStartRequested() {
        if (service.metronome != null) {
            service.metronome.setPlaying(true);
        }
    }

    public void onStopRequested() {
        if (service.metronome != null) {
            service.metronome.setPlaying(false);
        }
    }

    public void onRestartRequested() {
        onStopRequested();
    }

    public void onNextSound() {
        service.sendBroadcast(new android.content.Intent(MetronomeService.ACTION_NEXT_TRACK).setPackage(service.getPackageName()));
    }

    public void onPreviousSound() {
        service.sendBroadcast(new android.content.Intent(MetronomeService.ACTION_PREVIOUS_TRACK).setPackage(service.getPackageName()));
    }
}
