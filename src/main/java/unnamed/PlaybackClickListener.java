/*
 * Click handler for song playback. Kind 0 toggles the current item's enabled flag, and any other
 * kind starts or stops playback. Both read the activity's current item and treat it as a
 * SongPlaybackHolder. When the activity has no item, a click does nothing.
 */
package unnamed;

import android.view.View;

import com.melvario.metronomepro.activities.SongPlaybackActivity;

public final class PlaybackClickListener implements View.OnClickListener {
    public final int kind;
    public final SongPlaybackActivity activity;

    public PlaybackClickListener(SongPlaybackActivity songPlaybackActivity, int i) {
        this.kind = i;
        this.activity = songPlaybackActivity;
    }

    public final void onClick(View view) {
        SongPlaybackActivity songPlaybackActivity = this.activity;
        switch (kind) {
            case 0:
                int i = SongPlaybackActivity.REQUEST_CODE;
                Item item = songPlaybackActivity.item;
                if (item != null) {
                    SongPlaybackHolder holder = (SongPlaybackHolder) item;
                    // The new flag is pushed to the holder's activity when one is attached, and
                    // then to the renderer. If there is no renderer yet, prepareRenderer is called
                    // instead of setting the flag.
                    holder.enabled = !holder.enabled;
                    if (holder.activity != null) {
                        ((SongPlaybackActivity) holder.activity).applyToggle(holder.enabled);
                    }
                    PlaybackRenderer playbackRenderer = holder.renderer;
                    if (playbackRenderer != null) {
                        playbackRenderer.fallbackEnabled = holder.enabled;
                        return;
                    } else {
                        holder.prepareRenderer();
                        return;
                    }
                }
                return;
            default:
                int i2 = SongPlaybackActivity.REQUEST_CODE;
                Item item2 = songPlaybackActivity.item;
                if (item2 != null) {
                    SongPlaybackHolder holder2 = (SongPlaybackHolder) item2;
                    // The controller's current state decides the action, so the same button
                    // alternates between stop and play.
                    if (holder2.controller.isPlaying()) {
                        holder2.stop();
                        return;
                    } else {
                        holder2.play();
                        return;
                    }
                }
                return;
        }
    }
}
