package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import com.melvario.metronome.MetronomeService;

/**
 * Media session transport controls (headset buttons, lock screen): play, pause, stop, and
 * previous/next as the service's track broadcasts.
 */
public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final MetronomeService service;

    public MediaSessionCallback(MetronomeService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        if (service.metronome != null) {
            service.metronome.setPlaying(true);
        }
    }

    @Override
    public void onPause() {
        if (service.metronome != null) {
            service.metronome.setPlaying(false);
        }
    }

    @Override
    public void onStop() {
        onPause();
    }

    @Override
    public void onSkipToNext() {
        service.sendBroadcast(new android.content.Intent(MetronomeService.ACTION_NEXT_TRACK).setPackage(service.getPackageName()));
    }

    @Override
    public void onSkipToPrevious() {
        service.sendBroadcast(new android.content.Intent(MetronomeService.ACTION_PREVIOUS_TRACK).setPackage(service.getPackageName()));
    }
}
