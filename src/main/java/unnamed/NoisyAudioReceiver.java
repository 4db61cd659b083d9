package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Stops playback when audio output is about to become noisy.
 */
public final class NoisyAudioReceiver extends BroadcastReceiver implements Runnable {
    /**
     * Used to post the pause action.
     */
    public final Handler handler;

    /**
     * The holder used to pause.
     */
    public final MediaHolder playerHolder;

    /**
     * Used to detect the play or pause state.
     * We need to do nothing if we are in pause states.
     */
    public final PlaybackController player;

    public NoisyAudioReceiver(PlaybackController player, Handler handler, MediaHolder playerHolder) {
        super();
        this.player = player;
        this.handler = handler;
        this.playerHolder = playerHolder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Other broadcast actions are ignored; the pause runs on the handler's thread rather than
        // inside onReceive.
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.handler.post(this);
        }
    }

    @Override
    public final void run() {
        // 仅在播放中时暂停
        if (this.player.playing) {
            PlayerConstants player = this.playerHolder.player;
            int i = PlayerConstants.DEFAULT_STATE;
            player.pausePlayback(-1, 3, false);
        }
    }
}
