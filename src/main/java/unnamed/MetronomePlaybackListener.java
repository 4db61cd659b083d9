/*
 * Handles playback events for one of two owners, chosen by kind. Kind 0 holds a PlayerSession and
 * only re-prepares its player when auto-recover is on and the state is 1. Any other kind holds a
 * ServicePlaybackController. For it, tempo changes go to updateTempo, and state changes keep the
 * metronome service, media session, notification and audio focus in step. All remaining callbacks
 * do nothing for either kind.
 */
package unnamed;

import android.media.AudioManager;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import com.melvario.metronome.MetronomeService;

public final class MetronomePlaybackListener implements PlaybackControlListener {
    public final int kind;
    public final Object owner;

    public MetronomePlaybackListener(Object object, int n) {
        this.kind = n;
        this.owner = object;
    }

    @Override
    public final void onReset() {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onLayerChanged(MediaLayerInfo mediaLayerInfo, int n) {
        int n2 = this.kind;
    }

    @Override
    public final void onEnabledChanged(boolean bl) {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onModeChanged(int n) {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onLevelChanged(float f) {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onTempoChanged(float f) {
        switch (this.kind) {
            default: {
                ((ServicePlaybackController)this.owner).updateTempo(f);
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onPositionChanged(int n) {
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
    }

    @Override
    public final void onPlaybackStateChanged(int n) {
        switch (this.kind) {
            case 0: {
                PlayerSession playerSession = (PlayerSession)this.owner;
                // Only state 1 triggers prepare, and only when autoRecover is set; every other
                // state is ignored.
                if (playerSession.autoRecover && n == 1) {
                    playerSession.player.prepare();
                }
                return;
            }
        }
        ServicePlaybackController controller = (ServicePlaybackController)this.owner;
        PlayerModel model = controller.model;
        MetronomeService metronomeService = controller.service;
        int n2 = MessageFormat.stateIndex(n);
        // Index 0 takes the stop path at the end, 1 the playing path and 2 the paused path; any
        // other index returns without change.
        if (n2 != 0) {
            if (n2 != 1) {
                if (n2 != 2) {
                    return;
                }
                MediaSessionHelper sessionHelper = metronomeService.sessionHelper;
                // Without a session the media-session update is skipped, but the notification and
                // model are still updated.
                if (sessionHelper != null && ((SessionHolder)sessionHelper.session) != null) {
                    sessionHelper.updatePlaybackState((PlaybackStateCompat)((SessionHolder)sessionHelper.states).pausedState);
                }
                PlaybackNotification notification = metronomeService.notification;
                if (notification != null) {
                    // Notification state 3 is the paused value in this listener, 2 is playing and
                    // 1 is stopped.
                    notification.state = 3;
                    notification.update();
                }
                model.transitioning = false;
                return;
            }
            // Only the first play after a stop records the start time and logs metronome_started,
            // so repeated play events don't reset the timer.
            if (!metronomeService.playing) {
                metronomeService.playing = true;
                metronomeService.startTime = SystemClock.elapsedRealtime();
                EventLogger.getInstance().logEvent("metronome_started");
            }
            MediaSessionHelper sessionHelper = metronomeService.sessionHelper;
            if (sessionHelper != null && ((SessionHolder)sessionHelper.session) != null) {
                sessionHelper.updatePlaybackState((PlaybackStateCompat)((SessionHolder)sessionHelper.states).playingState);
            }
            PlaybackNotification notification = metronomeService.notification;
            if (notification != null) {
                notification.state = 2;
                notification.update();
            }
            model.transitioning = false;
            return;
        }
        if (metronomeService.playing) {
            metronomeService.playing = false;
            // Whole seconds since the start: 2500 ms gives 2, while anything under a second gives
            // 0 and records nothing.
            long l2 = (SystemClock.elapsedRealtime() - metronomeService.startTime) / 1000L;
            if (l2 > 0L) {
                EventLogger.getInstance().recordEvent(l2, "seconds_played");
            }
        }
        MediaSessionHelper sessionHelper = metronomeService.sessionHelper;
        if (sessionHelper != null) {
            SessionHolder session = (SessionHolder)sessionHelper.session;
            if (session != null) {
                // The stop path sets the session state directly instead of going through
                // updatePlaybackState.
                session.setPlaybackState((PlaybackStateCompat)((SessionHolder)sessionHelper.states).stoppedState);
            }
        }
        PlaybackNotification notification = metronomeService.notification;
        if (notification != null) {
            notification.state = 1;
            // On stop the notification is dismissed rather than updated.
            notification.dismiss();
        }
        // Audio focus is given up on stop unless the settings ask to keep it.
        if (!controller.settings.retainAudioFocus) {
            ((AudioManager)metronomeService.getSystemService("audio")).abandonAudioFocus(metronomeService.audioFocusListener);
        }
    }
}
